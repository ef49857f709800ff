/*
 * Holds a scroll offset clamped to 0..total-visible and draws it as a track with a proportional
 * thumb. setScrollbarContext sets the range, and every change through scrollTo, including mouse
 * paging and dragging, restamps scrolledAt and reports the new offset to onScrollChange. Drawing
 * and mouse hit-testing both go through thumb(), so the two agree on where the thumb sits.
 */
package me.elrevan.chloride.forge.sodium.client.gui.widgets;

import java.util.function.IntConsumer;

import me.elrevan.chloride.forge.sodium.client.util.Dim2i;

import net.minecraft.Util;
import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;

import org.jetbrains.annotations.Nullable;

/**
Minimal scrollbar: thin track, thumb proportional to visible/total, click-drag and track paging.
It shows only when hovered, dragged, or recently scrolled (like macOS overlay bars), unless it is always shown.
 */
public class ScrollbarWidget extends AbstractWidget {
    private static final int TRACK_COLOR = 0x96323232;
    private static final int THUMB_COLOR = 0x96646464;
    /**
     * How long after the last scrolledAt stamp the bar stays drawn, compared against differences
     * of Util.m_137550_().
     */
    private static final long SHOW_MS = 1000;

    /**
     * Thumb bounds along the scroll axis, as offsets from the widget's own x or y.
     */
    private record Thumb(int start, int end) {}

    private final boolean horizontal;
    private final boolean alwaysShow;
    private final @Nullable IntConsumer onScrollChange;

    private int visible;
    private int total;
    private int scroll;

    private long scrolledAt;
    private boolean dragging;

    public ScrollbarWidget(Dim2i dim, boolean horizontal, boolean alwaysShow, @Nullable IntConsumer onScrollChange) {
        super(dim);
        this.horizontal = horizontal;
        this.alwaysShow = alwaysShow;
        this.onScrollChange = onScrollChange;
    }

    /**
     * Re-clamps the current offset to the new range; e.g. visible 100, total 300, scroll 200, then
     * total 250 clamps to 150 and fires the callback.
     */
    public void setScrollbarContext(int visible, int total) {
        this.visible = visible;
        this.total = total;
        scrollTo(scroll);
    }

    /** Uses the widget's own size as the visible window. */
    public void setScrollbarContext(int total) {
        setScrollbarContext(horizontal ? getWidth() : getHeight(), total);
    }

    public boolean canScroll() {
        return total > visible;
    }

    public int getScrollAmount() {
        return scroll;
    }

    public void scroll(int amount) {
        scrollTo(scroll + amount);
    }

    public void scrollTo(int target) {
        // Upper bound first, then zero, so a total below visible still yields 0; e.g. visible 100,
        // total 300, target 250 gives 200.
        int clamped = Math.max(0, Math.min(total - visible, target));
        // An unchanged offset skips both the stamp and the callback, so repeated scrolling at an
        // edge neither re-shows the bar nor notifies.
        if (clamped == scroll) return;

        scroll = clamped;
        scrolledAt = Util.m_137550_();

        if (onScrollChange != null) onScrollChange.accept(clamped);
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        // Content that fits draws nothing.
        if (!canScroll()) return;
        // hidden unless interacting or recently scrolled, or when it is set to be always on-screen
        if (!alwaysShow && !dragging && !this.m_5953_(mouseX, mouseY) && Util.m_137550_() - scrolledAt > SHOW_MS) return;

        drawRect(graphics, getX(), getY(), getLimitX(), getLimitY(), TRACK_COLOR);
        Thumb t = thumb();

        if (horizontal) drawRect(graphics, getX() + t.start, getY(), getX() + t.end, getLimitY(), THUMB_COLOR);
        else drawRect(graphics, getX(), getY() + t.start, getLimitX(), getY() + t.end, THUMB_COLOR);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!canScroll() || !this.m_5953_(mouseX, mouseY)) return false;

        double offset = horizontal ? mouseX - getX() : mouseY - getY();
        Thumb thumb = thumb();
        // Bounds are inclusive; a click past the thumb pages forward by one window, and a click
        // before it pages back.
        if (offset >= thumb.start && offset <= thumb.end) dragging = true;
        else scroll(offset > thumb.start ? visible : -visible); // track click pages one window
        return true;
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (!dragging) return false;

        double drag = horizontal ? deltaX : deltaY;
        // Track deltas scale by total/visible into content units: visible 100, total 400, drag 3
        // moves 12; each event rounds on its own.
        scroll((int) Math.round(drag * total / visible));
        return true;
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        dragging = false;
        // not consumed, so the release still reaches other listeners
        return false;
    }

    @Override
    public void m_142291_(NarrationElementOutput output) {}

    @Override
    public @Nullable ComponentPath m_264064_(FocusNavigationEvent event) {
        return null;
    }

    /**
     * Example on a 100-long track, visible 100, total 400, scroll 150: start 38, length 25, end
     * 63; the length never drops below 1.
     */
    private Thumb thumb() {
        int track = horizontal ? getWidth(): getHeight();
        int start = (int) Math.round((double) scroll / total * track);
        return new Thumb(start, start + Math.max(1, (int) Math.round((double) visible / total * track)));
    }
}
