// Stand-in for the game: the input receiver under its numbered name; one kind with GuiEventListener.
package net.minecraft;

import net.minecraft.client.gui.components.events.GuiEventListener;

public interface class_364 extends GuiEventListener {
}
