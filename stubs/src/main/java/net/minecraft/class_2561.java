// Stand-in for the game: Component (numbered names).
package net.minecraft;

public class class_2561 {
    private final String text;

    protected class_2561(String text) { this.text = text; }

    /** literal. */
    public static class_2561 method_43470(String text) { return new class_2561(text); }

    /** translatable: no translations are loaded, so the key reads as itself. */
    public static class_2561 method_43471(String key) { return new class_2561(key); }

    public String getString() { return text; }

    @Override public String toString() { return text; }
}
