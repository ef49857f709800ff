// Stand-in for the game: ARGB (numbered names).
package net.minecraft;

public final class class_9848 {
    private class_9848() {}

    /** opaque. */
    public static int method_61334(int rgb) { return 0xFF000000 | rgb; }
}
