/*
 * Draws one row of a mod-grouped tab rail: either a mod header showing icon, name and version, or
 * a page row. Its y comes from an IntSupplier, so the owning rail can scroll rows by changing the
 * value it returns. Headers read the mod's name and version at render time and truncate them to
 * the room left beside the icon. Page rows fit their label once in the constructor.
 */
package me.elrevan.chloride.impl.sodium.controls;

import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import me.elrevan.chloride.forge.sodium.client.config.structure.ModOptions;
import me.elrevan.chloride.forge.sodium.client.gui.VideoSettingsScreen;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public final class ReeseTabButton extends TabButton {
    private static final int HEADER_BACKGROUND = 0xBE000000;
    private static final int HEADER_HOVERED = 0xE0000000;
    private static final int NAME_Y = 2;
    private static final int VERSION_Y = 12;

    private final ModOptions mod;
    private final Component label;
    private final boolean header;

    private ReeseTabButton(Dim2i dim, ModOptions mod, Component label, Component tooltip, IntSupplier y,
                            BooleanSupplier selected, Runnable action, boolean header) {
        super(dim, mod.theme(), tooltip, y, selected, action);
        this.mod = mod;
        // Header labels are left unfitted; header text is truncated each frame in m_88315_
        // instead.
        this.label = header ? label : fit(label, 16);
        this.header = header;
    }

    public static ReeseTabButton header(Dim2i dim, ModOptions mod, IntSupplier y, BooleanSupplier selected, Runnable action) {
        // Header tooltips come from modTooltip, while page rows reuse their label.
        return new ReeseTabButton(dim, mod, Component.m_237113_(mod.name()), modTooltip(mod), y, selected, action, true);
    }

    public static ReeseTabButton page(Dim2i dim, ModOptions mod, Component label, IntSupplier y, BooleanSupplier selected, Runnable action) {
        return new ReeseTabButton(dim, mod, label, label, y, selected, action, false);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        hovered = m_5953_(mouseX, mouseY);
        boolean selected = selected();
        drawRect(graphics, getX(), getY(), getLimitX(), getLimitY(),
                header ? hovered ? HEADER_HOVERED : HEADER_BACKGROUND : hovered ? 0xE0000000 : 0x40000000);
        if (header) {
            drawSelection(graphics, selected);
            // Both name and icon use the lighter theme color when selected, white otherwise.
            int color = selected ? theme.themeLighter : 0xFFFFFFFF;
            // Without an icon, text starts 6 px in. Otherwise the value returned by
            // renderIconWithSpacing (spacing 4) becomes the text offset.
            int offset = mod.icon() == null ? 6 : VideoSettingsScreen.renderIconWithSpacing(graphics, mod.icon(), color, mod.iconMonochrome(),
                    getX(), getY(), getHeight(), 4);
            int textX = getX() + offset;
            // Leaves a 6 px right margin. For x = 0, width 120 and offset 6, textX = 6 and
            // available = 108.
            int available = getLimitX() - textX - 6;
            drawString(graphics, truncateTextToFit(mod.name(), available), textX, getY() + NAME_Y, color);
            // The version line sits 10 px below the name, in the darker theme color.
            drawString(graphics, truncateTextToFit(mod.version(), available), textX, getY() + VERSION_Y, theme.themeDarker);
        } else {
            drawPage(graphics, label, selected);
        }
        drawFocus(graphics);
    }
}
