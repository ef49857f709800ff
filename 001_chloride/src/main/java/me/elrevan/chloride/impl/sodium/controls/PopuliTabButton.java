/*
 * Draws one tab in a settings tab list, either as a mod entry (icon, label, version) or as a plain
 * page entry. The two static factories pick the kind and feed the private constructor. The
 * constructor sizes the label against the room the other parts need. Each render tints the
 * background by hover and selection, then hands the content to TabButton's drawMod or drawPage,
 * and finally draws focus.
 */
package me.elrevan.chloride.impl.sodium.controls;

import java.util.function.BooleanSupplier;

import me.elrevan.chloride.forge.sodium.client.config.structure.ModOptions;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

public final class PopuliTabButton extends TabButton {
    private final Component label;
    private final Component version;
    private final ResourceLocation icon;
    private final boolean monochrome;
    private final boolean page;
    private final boolean iconOnly;

    /**
     * The shared constructor: the page flag switches both the reserved width and which draw
     * routine m_88315_ uses later.
     */
    private PopuliTabButton(Dim2i dim, ModOptions mod, @Nullable Component label, @Nullable Component version, @Nullable ResourceLocation icon, Component tooltip, BooleanSupplier selected, Runnable action, boolean page, boolean iconOnly) {
        // Passes null where ReeseTabButton passes a y supplier.
        super(dim, mod.theme(), tooltip, null, selected, action);
        this.version = version;
        this.icon = icon;
        this.monochrome = mod.iconMonochrome();
        this.page = page;
        this.iconOnly = iconOnly;
        // The ternary covers the whole sum, so page tabs reserve a flat 16. A mod tab reserves 20
        // with an icon or 6 without, plus 6, plus the value font.m_92852_ gives for the version
        // plus 6 when there is one. With an icon and a version measuring 30 this is 20+6+30+6 =
        // 62. With neither it is 12.
        int reserved = page ? 16 : (icon == null ? 6 : 20) + 6 + (version == null ? 0 : font.m_92852_(version) + 6);
        this.label = fit(label, reserved);
    }

    /**
     * Label, version, tooltip and iconOnly come from modContent for the given detail. The icon is
     * always mod.icon().
     */
    public static PopuliTabButton mod(Dim2i dim, ModOptions mod, Detail detail, BooleanSupplier selected, Runnable action) {
        ModContent content = modContent(mod, detail);
        return new PopuliTabButton(dim, mod, content.label(), content.version(), mod.icon(), content.tooltip(), selected, action, false, content.iconOnly());
    }

    public static PopuliTabButton page(Dim2i dim, ModOptions mod, Component label, BooleanSupplier selected, Runnable action) {
        // A page tab reuses its label as tooltip and has no version or icon.
        return new PopuliTabButton(dim, mod, label, null, null, label, selected, action, true, false);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        hovered = m_5953_(mouseX, mouseY);
        boolean selected = selected();
        // Hover takes precedence over selection when choosing the background tint.
        drawRect(graphics, getX(), getY(), getLimitX(), getLimitY(), hovered ? 0xE0000000 : selected ? 0xB0000000 : 0x40000000);
        if (page) drawPage(graphics, label, selected); else drawMod(graphics, icon, monochrome, label, version, iconOnly, color(selected), theme.themeDarker);
        drawFocus(graphics);
    }
}
