// Stand-in for the game: Profiler (numbered names).
package net.minecraft;

public final class class_10209 {
    private static final class_3695 FILLER = new class_3695();

    private class_10209() {}

    /** get. */
    public static class_3695 method_64146() { return FILLER; }
}
