// Stand-in for the game: BossHealthOverlay (numbered names).
package net.minecraft;

public class class_337 {
    /**
     * Set directly, not derived from boss events.
     */
    public boolean worldFog;

    /** shouldCreateWorldFog. */
    public boolean method_1800() { return worldFog; }
}
