/*
 * Draws a plain scrollbar track and a proportional thumb, and draws nothing when there is nothing
 * to scroll. It keeps its own copy of the visible and total lengths from each context update, so
 * the thumb can be sized from them. The one-argument context uses the bar's own length along its
 * axis as the visible amount.
 */
package me.elrevan.chloride.impl.sodium.controls;

import java.util.function.IntConsumer;

import me.elrevan.chloride.forge.sodium.client.gui.widgets.ScrollbarWidget;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;

import net.minecraft.client.gui.GuiGraphics;

public final class SaltyScrollbar extends ScrollbarWidget {
    private static final int TRACK_COLOR = 0x60000000;
    private static final int THUMB_COLOR = 0xFFAAAAAA;
    private static final int THUMB_HOVERED_COLOR = 0xFFFFFFFF;
    private final boolean horizontal;
    private int visible;
    private int total;

    public SaltyScrollbar(Dim2i dim) {
        // Vertical, with no scroll-change callback.
        this(dim, false, null);
    }

    public SaltyScrollbar(Dim2i dim, boolean horizontal, IntConsumer onScrollChange) {
        super(dim, horizontal, true, onScrollChange);
        this.horizontal = horizontal;
    }

    @Override
    public void setScrollbarContext(int visible, int total) {
        this.visible = visible;
        this.total = total;
        // Values are stored before the superclass sees them, so rendering always uses the latest
        // pair.
        super.setScrollbarContext(visible, total);
    }

    @Override
    public void setScrollbarContext(int total) {
        setScrollbarContext(horizontal ? getWidth() : getHeight(), total);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        if (!canScroll()) return;
        drawRect(graphics, getX(), getY(), getLimitX(), getLimitY(), TRACK_COLOR);

        int length = horizontal ? getWidth() : getHeight();
        // With length 100, visible 100, total 400 and scroll 150: start = round(37.5) = 38, thumb
        // = 25 and end = 63. The thumb is at least 1 px, and end is capped at length.
        int start = (int) Math.round(getScrollAmount() / (double) total * length);
        int thumb = Math.max(1, (int) Math.round(visible / (double) total * length));
        int end = Math.min(length, start + thumb);
        // Hovering anywhere on the bar brightens the thumb.
        int color = m_5953_(mouseX, mouseY) ? THUMB_HOVERED_COLOR : THUMB_COLOR;

        if (horizontal) drawRect(graphics, getX() + start, getY(), getX() + end, getLimitY(), color);
        else drawRect(graphics, getX(), getY() + start, getLimitX(), getY() + end, color);
    }
}
