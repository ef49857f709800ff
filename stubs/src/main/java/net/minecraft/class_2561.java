// Stand-in for the game: Component (numbered names); one kind with net.minecraft.network.chat.Component.
package net.minecraft;

import net.minecraft.network.chat.MutableComponent;

public class class_2561 extends MutableComponent {
    protected class_2561(String text) { super(text, null, new Object[0]); }

    private class_2561(String key, Object[] args) { super(null, key, args); }

    /** literal. */
    public static class_2561 method_43470(String text) { return new class_2561(text); }

    /** translatable: no translations are loaded, so the key reads as itself. */
    public static class_2561 method_43471(String key) { return new class_2561(key, new Object[0]); }

    /** empty. */
    public static class_2561 method_43473() { return new class_2561(""); }

    /**
     * Gives the plain text, where the game's components print a debug form.
     */
    @Override public String toString() { return getString(); }
}
