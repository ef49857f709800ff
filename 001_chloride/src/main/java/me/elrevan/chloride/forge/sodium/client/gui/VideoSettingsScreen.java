/*
 * Holds drawing helpers for the settings screens. The class has no instances.
 */
package me.elrevan.chloride.forge.sodium.client.gui;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/// Drawing help shared by the settings screens.
public final class VideoSettingsScreen {
    private VideoSettingsScreen() {}

    /// Draws *icon* as a square inset by *spacing* in a box *height* tall at *x*, *y*, tinted with *color* when
    /// monochrome. Answers the x offset where text after the icon starts: the icon plus the spacing on both sides.
    public static int renderIconWithSpacing(GuiGraphics graphics, ResourceLocation icon, int color, boolean monochrome, int x, int y, int height, int spacing) {
        // For height 20 and spacing 2, the icon is 16 square and the method returns 20. When the
        // spacing takes up the whole height, the size is clamped to 0 rather than going negative.
        int size = Math.max(0, height - spacing * 2);
        if (monochrome) {
            // The colour's RGB channels, scaled to 0..1, become the draw tint. Alpha is always 1,
            // so the top byte of color is ignored.
            graphics.m_280246_((color >> 16 & 0xFF) / 255.0F, (color >> 8 & 0xFF) / 255.0F, (color & 0xFF) / 255.0F, 1.0F);
        }
        graphics.m_280163_(icon, x + spacing, y + spacing, 0.0F, 0.0F, size, size, size, size);
        if (monochrome) {
            // The tint is reset to white afterwards; without this reset, later draws would stay
            // tinted.
            graphics.m_280246_(1.0F, 1.0F, 1.0F, 1.0F);
        }
        return spacing + size + spacing;
    }
}
