// Stand-in for the game: ParticleTypes (numbered names).
package net.minecraft;

public final class class_2398 {
    /** Firework. */
    public static final class_2400 field_11248 = register("firework");
    /** Rain. */
    public static final class_2400 field_11242 = register("rain");

    private class_2398() {}

    private static class_2400 register(String name) {
        return class_2378.method_10230(class_7923.field_41180, class_2960.method_60656(name), new class_2400());
    }
}
