/*
 * Tab-style widgets for a list of mods and their pages: static helpers size and build a mod
 * button's content at three detail levels, and each instance draws an icon, label, version,
 * selection bar and focus border in its colour theme. The y position and the selected state are
 * read from suppliers each time they are asked for, so a button can follow a moving list without
 * being rebuilt. Mouse button 0 inside the bounds and the key check in m_7933_ both go through
 * activate, which runs the action before playing the click sound.
 */
package me.elrevan.chloride.impl.sodium.controls;

import java.util.Locale;
import java.util.function.BooleanSupplier;
import java.util.function.IntSupplier;

import me.elrevan.chloride.forge.sodium.client.config.structure.ModOptions;
import me.elrevan.chloride.forge.sodium.client.gui.ColorTheme;
import me.elrevan.chloride.forge.sodium.client.gui.VideoSettingsScreen;
import me.elrevan.chloride.forge.sodium.client.gui.widgets.AbstractWidget;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.navigation.CommonInputs;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public abstract class TabButton extends AbstractWidget {
    /**
     * The horizontal offset of a page button's label from its left edge.
     */
    protected static final int PAGE_TEXT_X = 10;

    /**
     * The width of the selected mod/page indicator at the left edge of a
     * button.
     */
    private static final int SELECTION_WIDTH = 2;

    protected final ColorTheme theme;

    /**
     * The tooltip of the button.
     */
    private Component tooltip;

    /**
     * The supplier of the y-axis position of this button.
     */
    private final IntSupplier y;

    /**
     * The supplier that returns whether this button is selected while rendering.
     */
    private final BooleanSupplier selected;

    /**
     * The runnable called when the button is activated.
     */
    private final Runnable action;

    protected TabButton(Dim2i dim, ColorTheme theme, @Nullable Component tooltip, @Nullable IntSupplier y, BooleanSupplier selected, Runnable action) {
        super(dim);
        this.theme = theme;
        this.tooltip = tooltip;
        this.y = y;
        this.selected = selected;
        this.action = action;
    }

    /**
     * Returns the width a mod button needs at the given detail level.
     * @param font The font to work with.
     * @param mod The mod whose width is being computed.
     * @param detail The {@link Detail} level being computed.
     */
    public static int modWidth(Font font, ModOptions mod, Detail detail) {
        return switch (detail) {
            // FULL adds 10 after PAGE_TEXT_X, the measured name, a 12 gap and the measured
            // version; with a name 40 wide and a version 20 wide that is 10 + 10 + 40 + 12 + 20 =
            // 92.
            case FULL -> PAGE_TEXT_X + 10 + font.m_92895_(mod.name()) + 12 + font.m_92895_(mod.version());
            case NAME -> PAGE_TEXT_X + 10 + font.m_92895_(mod.name()) + 6;
            // ICON keeps only the 20 units of padding and measures no text.
            case ICON -> PAGE_TEXT_X + 10;
        };
    }

    public static ModContent modContent(ModOptions mod, Detail detail) {
        boolean iconOnly = detail == Detail.ICON;
        String name = mod.name();
        // At ICON the label is null when the mod has an icon, otherwise it is the name's first
        // character upper-cased in the root locale ("sodium" gives "S"), or "?" for an empty name;
        // NAME and FULL use the whole name.
        Component label =
                iconOnly ? mod.icon() == null ? Component.m_237113_(name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase(Locale.ROOT)) : null : Component.m_237113_(name);
        // The version text is built only at FULL, so NAME and ICON buttons draw no version.
        Component version = detail == Detail.FULL ? Component.m_237113_(mod.version()) : null;
        return new ModContent(label, version, modTooltip(mod), iconOnly);
    }

    public static Component modTooltip(ModOptions mod) {
        // Two lines: the name, then the version in gray.
        return Component.m_237113_(mod.name()).m_130946_("\n").m_7220_(Component.m_237113_(mod.version()).m_130940_(ChatFormatting.GRAY));
    }

    @Nullable
    public final Component tooltip() {
        return this.tooltip;
    }

    protected final void tooltip(Component tooltip) {
        this.tooltip = tooltip;
    }

    public final int accent() {
        return this.theme.theme;
    }

    public final boolean selected() {
        return this.selected.getAsBoolean();
    }

    @Override
    public int getY() {
        // The y supplier may be null; the widget's own stored y is used then.
        return this.y == null ? super.getY() : this.y.getAsInt();
    }

    @Nullable
    protected final Component fit(@Nullable Component label, int reserved) {
        if (label == null) return null;
        // The text is cut to the button width minus the caller's reserved space, e.g. width 120
        // with 30 reserved leaves 90, and rebuilt as a literal from the label's string.
        return Component.m_237113_(truncateTextToFit(label.getString(), getWidth() - reserved));
    }

    protected final int color(boolean selected) {
        // Selection takes precedence over hover: selected gives the lighter shade, hovered the
        // base theme colour, otherwise the darker shade.
        return selected ? this.theme.themeLighter : this.hovered ? this.theme.theme : this.theme.themeDarker;
    }

    protected final void drawMod(GuiGraphics graphics, @Nullable ResourceLocation icon, boolean monochrome, @Nullable Component label, @Nullable Component version, boolean centered, int color, int versionColor) {
        // Default left inset without an icon; with one, renderIconWithSpacing returns the inset
        // for the text after it.
        int offset = 6;

        if (icon != null) {
            offset = VideoSettingsScreen.renderIconWithSpacing(graphics, icon, color, monochrome, getX(), getY(), getHeight(), 4);
        }

        // The label sits one unit lower when there is an icon (-3 versus -4).
        int baseline = getCenterY() + (icon == null ? -4 : -3);
        if (label != null) {
            if (centered) {
                drawCenteredString(graphics, label, getCenterX(), baseline, color);
            } else {
                drawString(graphics, label, getX() + offset, baseline, color);
            }
        }
        if (version != null) {
            // The version is right-aligned 6 units in from the right edge, offset by its own
            // measured width.
            drawString(graphics, version, getLimitX() - 6 - font.m_92852_(version), baseline, versionColor);
        }
    }

    protected final void drawPage(GuiGraphics graphics, Component label, boolean selected) {
        drawSelection(graphics, selected);
        drawString(graphics, label, getX() + PAGE_TEXT_X, getCenterY() - 4, color(selected));
    }

    protected final void drawSelection(GuiGraphics graphics, boolean selected) {
        // A SELECTION_WIDTH bar down the full height of the left edge, in the accent colour.
        if (selected) drawRect(graphics, getX(), getY(), getX() + SELECTION_WIDTH, getLimitY(), accent());
    }

    protected final void drawFocus(GuiGraphics graphics) {
        // The border colour has alpha 0x80, so it is drawn half transparent.
        if (m_93696_()) drawBorder(graphics, getX(), getY(), getLimitX(), getLimitY(), 0x8000FFEE);
    }

    @Override
    public final boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0 && m_5953_(mouseX, mouseY)) {
            activate();
            return true;
        }
        return false;
    }

    @Override
    public final boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (m_93696_() && CommonInputs.m_278691_(keyCode)) {
            activate();
            return true;
        }
        return false;
    }

    /**
     * The action runs before the click sound is played.
     */
    private void activate() {
        this.action.run();
        playClickSound();
    }

    public enum Detail {
        FULL,
        NAME,
        ICON;
    }

    /**
     * Content built by modContent; label and version may each be null, and iconOnly is true only
     * at Detail.ICON.
     */
    public record ModContent(@Nullable Component label, @Nullable Component version, Component tooltip, boolean iconOnly) {
        @Nullable
        public Component label() {
            return this.label;
        }

        @Nullable
        public Component version() {
            return this.version;
        }
    }
}
