// Stand-in for the game: its maths helpers.
package net.minecraft.util;

public class Mth {
    /** clamp(int) */
    public static int m_14045_(int value, int min, int max) { return Math.min(Math.max(value, min), max); }

    /** clamp(double) */
    public static double m_14008_(double value, double min, double max) { return value < min ? min : Math.min(value, max); }

    /** positiveCeilDiv */
    public static int m_184652_(int a, int b) { return -Math.floorDiv(-a, b); }

    /** equal */
    public static boolean m_14033_(float a, float b) { return Math.abs(b - a) < 1.0E-5F; }
}
