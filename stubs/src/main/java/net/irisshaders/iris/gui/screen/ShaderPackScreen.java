// Stand-in for the shader addon: its pack screen, which may open on the pack's option menu.
package net.irisshaders.iris.gui.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ShaderPackScreen extends Screen {
    private final Screen parent;
    private boolean optionMenuOpen;

    public ShaderPackScreen(Screen parent) {
        super(Component.m_237115_("options.iris.shaderPackSelection.title"));
        this.parent = parent;
    }

    public void refreshForChangedPack() {}

    /**
     * Draws only the title text, none of the pack list or buttons the Iris screen shows.
     */
    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        graphics.m_280614_(f_96547_, optionMenuOpen ? Component.m_237115_("options.iris.shaderPackSettings") : f_96539_, 10, 10, 0xFFFFFFFF, true);
    }

    @Override public void m_7379_() { f_96541_.m_91152_(parent); }
}
