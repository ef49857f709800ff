// Stand-in for the game: the narratable element under its numbered name; one kind with NarratableEntry.
package net.minecraft;

import net.minecraft.client.gui.narration.NarratableEntry;

public interface class_6379 extends NarratableEntry {
}
