// Stand-in for the game: MobEffects (numbered names).
package net.minecraft;

public final class class_1294 {
    /** Blindness. */
    public static final class_1291 field_5919 = new class_1291();
    /** Night vision. */
    public static final class_1291 field_5925 = new class_1291();
    /** Conduit power. */
    public static final class_1291 field_5927 = new class_1291();
    /** Darkness. */
    public static final class_1291 field_38092 = new class_1291();

    private class_1294() {}
}
