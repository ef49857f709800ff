// Stand-in for the game: LevelRenderer (numbered names).
package net.minecraft;

public class class_761 {
    private final class_3568 light;
    public int lightUpdates;

    public class_761(class_3568 light) { this.light = light; }

    /** renderLevel: runs the pending light updates first. */
    public void method_22710() {
        // Draws nothing; only counts light updates.
        lightUpdates += light.method_15516();
    }
}
