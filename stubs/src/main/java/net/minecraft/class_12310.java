// Stand-in for the game: EnvironmentAttributeLayer (numbered names).
package net.minecraft;

public interface class_12310 {
    /** A positional layer: the value at a position, from the value below it. */
    @FunctionalInterface
    interface class_12312<V> extends class_12310 {
        V applyPositional(V value, class_243 pos, class_12211 interpolator);
    }
}
