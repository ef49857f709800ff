// Stand-in for the game: a widget the narrator may describe.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
    default void m_142291_(NarrationElementOutput output) {}
}
