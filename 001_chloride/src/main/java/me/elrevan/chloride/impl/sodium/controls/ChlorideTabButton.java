/*
 * Builds and paints the tabs of a side list. The mod and page factories both feed one private
 * constructor. It works out how much width the icon and version text take, shortens the label to
 * fit what is left, and may turn the full label into the tooltip. Painting asks the selected
 * supplier again on every frame and recomputes the hover state from the mouse. From those two
 * states it picks the background, label and version colours, then hands the drawing of icon and
 * text to drawMod.
 */
package me.elrevan.chloride.impl.sodium.controls;

import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import me.elrevan.chloride.forge.sodium.client.config.structure.ModOptions;
import me.elrevan.chloride.forge.sodium.client.gui.ColorTheme;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * A tab for a mod or a page, with an optional icon, a label fitted to the free width and an optional
 * version text. A label that had to be shortened becomes the tooltip when none is given.
 */
public final class ChlorideTabButton extends TabButton {
    /**
     * Alpha bytes that fade() puts on theme colours: one for a hovered label, one for an idle
     * label, and one for the version text.
     */
    private static final int HOVER_ALPHA = 0xCC000000, IDLE_ALPHA = 0x99000000, VERSION_ALPHA = 0x59000000;

    private final Component label, version;
    private final ResourceLocation icon;
    private final boolean monochrome, centered;

    private ChlorideTabButton(Dim2i dim, @Nullable Component label, @Nullable Component version,
                              @Nullable ResourceLocation icon, boolean monochrome, boolean centered,
                              ColorTheme theme, @Nullable Component tooltip, @Nullable IntSupplier y,
                              BooleanSupplier selected, Runnable action) {
        super(dim, theme, tooltip, y, selected, action);
        this.version = version;
        this.icon = icon;
        this.monochrome = monochrome;
        this.centered = centered;

        // Width kept free beside the label: 6 without an icon or 20 with one, plus 6 more, and a
        // version adds its own text width plus 6. For example, an icon and a 30-pixel version give
        // 20 + 6 + 30 + 6 = 62.
        var reserved = (icon == null ? 6 : 20) + 6;
        if (version != null) reserved += font.m_92852_(version) + 6;
        this.label = fit(label, reserved);
        // The texts are compared as strings, so only a real change in the shown text sets the
        // tooltip; a null label or a tooltip passed in never gets replaced.
        if (tooltip == null && label != null && !this.label.getString().equals(label.getString())) tooltip(label);
    }

    public static ChlorideTabButton mod(Dim2i dim, ModOptions mod, Detail detail, IntSupplier y,
                                        BooleanSupplier selected, Runnable action) {
        // modContent picks the label, version, tooltip and icon-only flag for this detail level,
        // and the icon-only flag is passed on as centered.
        var content = modContent(mod, detail);
        return new ChlorideTabButton(dim, content.label(), content.version(), mod.icon(), mod.iconMonochrome(),
                content.iconOnly(), mod.theme(), content.tooltip(), y, selected, action);
    }

    public static ChlorideTabButton page(Dim2i dim, Component label, ColorTheme theme, IntSupplier y,
                                         BooleanSupplier selected, Runnable action) {
        // Page tabs carry no version or icon and are always centered.
        return new ChlorideTabButton(dim, label, null, null, false, true, theme, null, y, selected, action);
    }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        hovered = m_5953_(mouseX, mouseY);
        var selected = selected();
        // Hover takes precedence over selection, so a hovered selected tab gets the darkest
        // background.
        drawRect(graphics, getX(), getY(), getLimitX(), getLimitY(),
                hovered ? 0xE0000000 : selected ? 0xB0000000 : 0x40000000);
        // A selected label uses the lighter theme colour as it is. Otherwise a hovered label gets
        // the theme colour at 0xCC alpha and an idle one gets the darker colour at 0x99. The
        // version always uses 0x59 alpha.
        drawMod(graphics, icon, monochrome, label, version, centered,
                selected ? theme.themeLighter : hovered ? fade(theme.theme, HOVER_ALPHA) : fade(theme.themeDarker, IDLE_ALPHA),
                fade(selected ? theme.theme : theme.themeDarker, VERSION_ALPHA));
        // A one-pixel strip along the bottom edge marks the selected tab.
        if (selected) drawRect(graphics, getX(), getLimitY() - 1, getLimitX(), getLimitY(), theme.theme);
        drawFocus(graphics);
    }

    /**
     * Replaces the alpha byte and keeps the RGB: fade(0xFF3366AA, 0x99000000) gives 0x003366AA |
     * 0x99000000 = 0x993366AA. The & is applied before the |.
     */
    private static int fade(int color, int alpha) {
        return color & 0x00FFFFFF | alpha;
    }
}
