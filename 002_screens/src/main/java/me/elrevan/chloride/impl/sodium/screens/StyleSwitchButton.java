/*
 * A flat button for the settings screen that, when clicked, asks SettingsScreens for the next
 * style after the current one, passing the previous screen along. Clicks only act when
 * SettingsScreens.DEV is set. It draws the Sodium logo on the button and, while hovered, a dark
 * "coming soon" box beneath it.
 */
package me.elrevan.chloride.impl.sodium.screens;

import me.elrevan.chloride.impl.SettingsScreens;
import me.elrevan.chloride.impl.sodium.SodiumFeatures;

import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.caffeinemc.mods.sodium.client.gui.widgets.FlatButtonWidget;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Button that switches to the next settings screen style.
 */
public class StyleSwitchButton extends FlatButtonWidget {
    private static final Component COMING_SOON = Component.translatable("chloride.settings.coming_soon");

    public StyleSwitchButton(Dim2i dim, SettingsScreens.Style current, Screen prev) {
        // The label is null because the logo is drawn in render instead; the lambda captures
        // current and prev for the switch.
        super(dim, null, () -> SettingsScreens.next(current, prev), true, false);
    }
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        if (!isVisible()) {
            return;
        }

        super.render(graphics, mouseX, mouseY, delta);

        VideoSettingsScreen.renderIconWithSpacing(graphics, SodiumFeatures.LOGO, getTextColor(), true, getX(), getY(), getHeight(), 2);

        // show the "coming soon" tooltip below the button while hovered
        if (this.isHovered()) {
            var x = this.getX();
            // The tooltip starts 3 pixels below the button's lower limit.
            var y = this.getLimitY() + 3;

            graphics.nextStratum();
            // The box adds 4 pixels of padding on every side, so text 60 pixels wide gives a
            // 68-pixel box; alpha 0xEA makes it nearly opaque black.
            graphics.fill(x, y, x + this.font.width(COMING_SOON) + 8, y + this.font.lineHeight + 8, 0xEA000000);
            this.drawString(graphics, COMING_SOON, x + 4, y + 4, 0xFFFFFFFF);
        }
    }

    // switching styles is only enabled in dev mode
    @Override
    protected void doAction() {
        // When DEV is false a click does nothing.
        if (SettingsScreens.DEV) super.doAction();
    }
}
