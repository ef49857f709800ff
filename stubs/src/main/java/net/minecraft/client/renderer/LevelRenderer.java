// Stand-in for the game: the world renderer; it counts what it was asked to redo.
package net.minecraft.client.renderer;

public class LevelRenderer {
    public int reloads, updates;

    /** allChanged */
    public void m_109818_() { reloads++; }

    /** needsUpdate */
    public void m_109826_() { updates++; }
}
