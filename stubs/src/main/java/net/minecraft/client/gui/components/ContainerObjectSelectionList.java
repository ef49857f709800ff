// Stand-in for the game: a scrolling list of rows that hold widgets.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.AbstractContainerEventHandler;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.util.Mth;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractContainerEventHandler
        implements Renderable, NarratableEntry {
    protected final int f_93387_;
    protected int f_93388_, f_93390_, f_93391_, f_93392_, f_93393_;
    protected boolean f_93394_ = true;
    private final List<E> entries = new ArrayList<>();
    private double scroll;

    public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.f_93388_ = width;
        this.f_93390_ = y0;
        this.f_93391_ = y1;
        this.f_93387_ = itemHeight;
        this.f_93393_ = 0;
        this.f_93392_ = width;
    }

    public int getWidth() { return f_93388_; }

    public void m_93507_(int left) {
        f_93393_ = left;
        f_93392_ = left + f_93388_;
    }

    /**
     * The flag is ignored; no background is drawn here.
     */
    public void m_93488_(boolean background) {}

    public void m_93496_(boolean topAndBottom) {}

    public int m_5759_() { return 220; }

    protected int m_5756_() { return f_93388_ / 2 + 124; }

    public int m_5747_() { return f_93393_ + f_93388_ / 2 - m_5759_() / 2 + 2; }

    protected void m_93516_() {
        entries.clear();
        m_7522_(null);
    }

    protected int m_7085_(E entry) {
        entries.add(entry);
        return entries.size() - 1;
    }

    @Override public List<E> m_6702_() { return entries; }

    public double m_93517_() { return scroll; }

    public int m_93518_() { return Math.max(0, entries.size() * f_93387_ + 4 - (f_93391_ - f_93390_ - 4)); }

    public void m_93410_(double amount) { scroll = Mth.m_14008_(amount, 0.0D, m_93518_()); }

    protected int m_7610_(int index) { return f_93390_ + 4 - (int) scroll + index * f_93387_; }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        // No background or scrollbar is drawn, unlike the game.
        int left = m_5747_(), width = m_5759_();
        graphics.m_280588_(f_93393_, f_93390_, f_93392_, f_93391_);
        for (int i = 0; i < entries.size(); i++) {
            int top = m_7610_(i);
            if (top + f_93387_ < f_93390_ || top > f_93391_) continue;
            boolean hovering = m_5953_(mouseX, mouseY) && mouseY >= top && mouseY < top + f_93387_;
            entries.get(i).m_6311_(graphics, i, top, left, width, f_93387_ - 4, mouseX, mouseY, hovering, delta);
        }
        graphics.m_280618_();
    }

    @Override public boolean m_5953_(double mouseX, double mouseY) {
        return mouseY >= f_93390_ && mouseY < f_93391_ && mouseX >= f_93393_ && mouseX < f_93392_;
    }

    @Override public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!m_5953_(mouseX, mouseY)) return false;
        // The row is found from y alone; the game also requires x inside the row's span.
        int index = (int) (mouseY - f_93390_ - 4 + scroll) / f_93387_;
        if (index < 0 || index >= entries.size()) return false;
        E entry = entries.get(index);
        if (!entry.m_6375_(mouseX, mouseY, button)) return false;
        m_7522_(entry);
        m_7897_(true);
        return true;
    }

    @Override public boolean m_6050_(double mouseX, double mouseY, double delta) {
        m_93410_(scroll - delta * f_93387_ / 2.0D);
        return true;
    }

    public abstract static class Entry<E extends Entry<E>> extends AbstractContainerEventHandler {
        public abstract void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float delta);

        @Override public abstract List<? extends GuiEventListener> m_6702_();

        public abstract List<? extends NarratableEntry> m_142437_();
    }
}
