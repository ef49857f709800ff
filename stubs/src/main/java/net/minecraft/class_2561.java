// Stand-in for the game: Component (numbered names).
package net.minecraft;

public class class_2561 {
    private final String text;

    protected class_2561(String text) { this.text = text; }

    /** literal. */
    public static class_2561 method_43470(String text) { return new class_2561(text); }

    public String getString() { return text; }

    @Override public String toString() { return text; }
}
