// Stand-in for the game: EndFlashState (numbered names).
package net.minecraft;

public class class_11743 {
    public float intensity;

    /** getIntensity. */
    public float method_73237(float partialTick) { return intensity; }
}
