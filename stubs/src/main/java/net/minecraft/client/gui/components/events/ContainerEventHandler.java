// Stand-in for the game: a GUI element routing input to its children.
package net.minecraft.client.gui.components.events;

import java.util.List;

public interface ContainerEventHandler extends GuiEventListener {
    List<? extends GuiEventListener> m_6702_();
    GuiEventListener m_7222_();
    void m_7522_(GuiEventListener focused);
    boolean m_7282_();
    void m_7897_(boolean dragging);

    @Override default boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : List.copyOf(m_6702_())) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                m_7522_(child);
                if (button == 0) m_7897_(true);
                return true;
            }
        }
        return false;
    }

    /**
     * Here every child is offered the release in turn; Minecraft offers it only to the first child
     * under the mouse.
     */
    @Override default boolean m_6348_(double mouseX, double mouseY, int button) {
        m_7897_(false);
        for (GuiEventListener child : List.copyOf(m_6702_())) {
            if (child.m_6348_(mouseX, mouseY, button)) return true;
        }
        return false;
    }

    @Override default boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        return m_7222_() != null && m_7282_() && button == 0 && m_7222_().m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    @Override default boolean m_6050_(double mouseX, double mouseY, double delta) {
        for (GuiEventListener child : List.copyOf(m_6702_())) {
            if (child.m_5953_(mouseX, mouseY) && child.m_6050_(mouseX, mouseY, delta)) return true;
        }
        return false;
    }

    @Override default boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        return m_7222_() != null && m_7222_().m_7933_(keyCode, scanCode, modifiers);
    }

    @Override default boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        return m_7222_() != null && m_7222_().m_7920_(keyCode, scanCode, modifiers);
    }

    @Override default boolean m_5534_(char codePoint, int modifiers) {
        return m_7222_() != null && m_7222_().m_5534_(codePoint, modifiers);
    }
}
