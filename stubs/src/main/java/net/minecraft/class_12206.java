// Stand-in for the game: EnvironmentAttributes (numbered names).
package net.minecraft;

public final class class_12206 {
    /** Sky colour. */
    public static final class_12197<Integer> field_63746 = new class_12197<>(0xFF78A7FF);
    /** Sky light colour. */
    public static final class_12197<Integer> field_64345 = new class_12197<>(0xFFFFFFFF);
    /** Sky light factor. */
    public static final class_12197<Float> field_64346 = new class_12197<>(1.0f);

    private class_12206() {}
}
