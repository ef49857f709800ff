/*
 * Flat button whose press calls SettingsScreens.next with the current style and previous screen to
 * open the next screen design. It draws the monochrome logo in its text color and, while hovered,
 * a dark caption box just below itself naming the current design.
 */
package me.elrevan.chloride.impl.sodium.controls;

import me.elrevan.chloride.forge.sodium.client.gui.VideoSettingsScreen;
import me.elrevan.chloride.forge.sodium.client.gui.widgets.FlatButtonWidget;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;
import me.elrevan.chloride.impl.SettingsScreens;
import me.elrevan.chloride.impl.sodium.SodiumFeatures;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

// A button that switches to the next settings screen design, naming the current one on hover.

public final class StyleSwitchButton extends FlatButtonWidget {
    /**
     * Built once from the design title given at construction.
     */
    private final Component tooltip;

    public StyleSwitchButton(Dim2i dim, SettingsScreens.Style current, Screen prev) {
        // No label; the logo drawn in render is the face of the button.
        super(dim, null, () -> SettingsScreens.next(current, prev), true, false);
        this.tooltip = Component.m_237110_("chloride.settings.design", current.title());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        if (!this.isVisible()) {
            return;
        }

        super.m_88315_(guiGraphics, mouseX, mouseY, delta);

        // The logo, tinted with the button's text color.
        VideoSettingsScreen.renderIconWithSpacing(guiGraphics, SodiumFeatures.LOGO, this.getTextColor(), true, this.getX(), this.getY(), this.getHeight(), 2);

        // The design's name, shown beneath the button while it is hovered.
        if (this.isHovered()) {
            int x = this.getX();
            int y = this.getLimitY() + 3;

            // The caption is pushed forward in depth so it covers neighbouring widgets, and the
            // pose is popped afterwards.
            guiGraphics.m_280168_().m_85836_();
            guiGraphics.m_280168_().m_252880_(0.0F, 0.0F, 400.0F);
            // Text width plus 4 px padding on each side, starting 3 px below the button.
            guiGraphics.m_280509_(x, y, x + this.font.m_92852_(this.tooltip) + 8, y + 9 + 8, 0xEA000000);
            this.drawString(guiGraphics, this.tooltip, x + 4, y + 4, 0xFFFFFFFF);
            guiGraphics.m_280168_().m_85849_();
        }
    }
}
