// Stand-in for the game: where a widget narrates itself (nothing is spoken here).
package net.minecraft.client.gui.narration;

public interface NarrationElementOutput {
}
