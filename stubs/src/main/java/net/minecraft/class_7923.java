// Stand-in for the game: BuiltInRegistries (numbered names).
package net.minecraft;

public final class class_7923 {
    /** Particle types. */
    public static final class_2378<class_2396<?>> field_41180 = new class_2378<>();

    private class_7923() {}
}
