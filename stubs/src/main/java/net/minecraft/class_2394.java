// Stand-in for the game: ParticleOptions (numbered names).
package net.minecraft;

public interface class_2394 {
    /** getType. */
    class_2396<?> method_10295();
}
