// Stand-in for the game: the path of focus from a container to a leaf widget.
package net.minecraft.client.gui;

import net.minecraft.client.gui.components.events.GuiEventListener;

public interface ComponentPath {
    GuiEventListener m_264303_();

    static ComponentPath m_264401_(GuiEventListener leaf) {
        return () -> leaf;
    }
}
