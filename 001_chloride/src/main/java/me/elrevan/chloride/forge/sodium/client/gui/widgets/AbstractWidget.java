/*
 * Serves as the base of every settings widget. It stores a fixed rectangle and reads the game font
 * once when built, so a widget must be built while the client instance exists. Hover state is left
 * for subclasses to set while they render. Focus is a flag set by the parent's focus handling. The
 * drawing helpers pass their colours through unchanged. The two-axis mouseScrolled is the single
 * scroll entry point, and the one-axis game call is forwarded to it.
 */
package me.elrevan.chloride.forge.sodium.client.gui.widgets;

import me.elrevan.chloride.forge.sodium.client.gui.Dimensioned;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;

import org.jetbrains.annotations.Nullable;

/// Base of the settings widgets: a rectangle, the hover and focus state, and drawing helpers.
/// Every edge derives from [#getX] and [#getY], so a widget that overrides them to follow a
/// scroll moves as a whole.
public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry, Dimensioned {
    protected final Font font;
    protected final Dim2i dim;
    /**
     * Only updated where a subclass sets it, usually while rendering, so between frames it holds
     * the last rendered value.
     */
    protected boolean hovered;
    private boolean focused;

    protected AbstractWidget(Dim2i dim) {
        this.dim = dim;
        this.font = Minecraft.m_91087_().f_91062_;
    }

    @Override
    public Dim2i getDimensions() {
        return this.dim;
    }

    @Override
    public int getX() {
        // Subclasses may override getX or getY; the limits and centre from Dimensioned follow, but
        // width and height always come from dim.
        return this.dim.x();
    }

    @Override
    public int getY() {
        return this.dim.y();
    }

    public boolean isHovered() {
        return this.hovered;
    }

    @Override
    public boolean m_5953_(double mouseX, double mouseY) {
        // The test is half-open: with x 10 and width 20, 10 is inside and 30 is not.
        return mouseX >= getX() && mouseX < getLimitX() && mouseY >= getY() && mouseY < getLimitY();
    }

    /// Wheel input with both axes; the game's one-axis call lands here.
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontal, double vertical) {
        // The default returns false so the wheel event is not consumed.
        return false;
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // The wheel delta becomes the vertical amount, with horizontal 0.
        return mouseScrolled(mouseX, mouseY, 0, delta);
    }

    @Override
    public void m_93692_(boolean focused) {
        this.focused = focused;
    }

    @Override
    public boolean m_93696_() {
        return this.focused;
    }

    @Override
    public @Nullable ComponentPath m_264064_(FocusNavigationEvent event) {
        // A widget that is already focused answers null, so navigation moves on; otherwise it
        // offers itself as the next focus target.
        return m_93696_() ? null : ComponentPath.m_264401_(this);
    }

    protected void drawRect(GuiGraphics graphics, int x1, int y1, int x2, int y2, int color) {
        graphics.m_280509_(x1, y1, x2, y2, color);
    }

    /// A one-pixel outline inside the rectangle.
    protected void drawBorder(GuiGraphics graphics, int x1, int y1, int x2, int y2, int color) {
        // The four strips are top, bottom, left and right, each one pixel thick inside the
        // rectangle. The corners are painted twice.
        graphics.m_280509_(x1, y1, x2, y1 + 1, color);
        graphics.m_280509_(x1, y2 - 1, x2, y2, color);
        graphics.m_280509_(x1, y1, x1 + 1, y2, color);
        graphics.m_280509_(x2 - 1, y1, x2, y2, color);
    }

    protected void drawString(GuiGraphics graphics, String text, int x, int y, int color) {
        // The last argument turns on the drop shadow; centred text passes none.
        graphics.m_280056_(this.font, text, x, y, color, true);
    }

    protected void drawString(GuiGraphics graphics, Component text, int x, int y, int color) {
        graphics.m_280614_(this.font, text, x, y, color, true);
    }

    protected void drawCenteredString(GuiGraphics graphics, Component text, int x, int y, int color) {
        graphics.m_280653_(this.font, text, x, y, color);
    }

    /// *text* cut to *width* with an ellipsis, or whole when it fits.
    protected String truncateTextToFit(String text, int width) {
        if (this.font.m_92895_(text) <= width) return text;
        String ellipsis = "...";
        // The prefix must fit in the width minus the ellipsis width; the result is just the
        // ellipsis when no character fits.
        int room = width - this.font.m_92895_(ellipsis);
        int end = text.length();
        while (end > 0 && this.font.m_92895_(text.substring(0, end)) > room) end--;
        return text.substring(0, end) + ellipsis;
    }

    protected void playClickSound() {
        // The click sound plays at pitch 1.0.
        Minecraft.m_91087_().m_91106_().m_120367_(SimpleSoundInstance.m_263171_(SoundEvents.f_12490_, 1.0F));
    }
}
