// Stand-in for the game: the list of widget rows under its numbered name (the newer list with one
// y and a height); one object with ContainerObjectSelectionList, the numbered members delegating.
package net.minecraft;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

public abstract class class_4265<E extends class_4265.class_4266<E>> extends ContainerObjectSelectionList<E> implements class_364, class_6379 {
    protected final int field_22758;

    public class_4265(class_310 minecraft, int width, int height, int y, int itemHeight) {
        super((Minecraft) minecraft, width, height, y, y + height, itemHeight);
        this.field_22758 = width;
    }

    /** clearEntries */
    protected void method_25339() { m_93516_(); }

    /** addEntry */
    protected int method_25321(E entry) { return m_7085_(entry); }

    /** setScrollY */
    public void method_44382(double amount) { m_93410_(amount); }

    /** getRowWidth */
    public int method_25322() { return 220; }

    @Override public final int m_5759_() { return method_25322(); }

    /** getScrollbarX */
    protected int method_65507() { return field_22758 / 2 + 124; }

    @Override protected final int m_5756_() { return method_65507(); }

    /** getFocused (the entry) */
    @SuppressWarnings("unchecked")
    public E method_25336() { return (E) m_7222_(); }

    /** getFocused */
    public class_364 method_25399() { return method_25336(); }

    public abstract static class class_4266<E extends class_4266<E>> extends ContainerObjectSelectionList.Entry<E> implements class_364 {
        private int x, y, width;

        @Override public final void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float delta) {
            this.x = left;
            this.y = top;
            this.width = width;
            // A plain GuiGraphics is swapped for a new context sized to the row, so the row's
            // drawing is not recorded on the caller's graphics.
            method_25343(graphics instanceof class_332 numbered ? numbered : new class_332(width, height), mouseX, mouseY, hovering, delta);
        }

        /** render */
        public abstract void method_25343(class_332 graphics, int mouseX, int mouseY, boolean hovered, float delta);

        /** getX */
        public int method_46426() { return x; }

        /** getContentY */
        public int method_73382() { return y; }

        /** getWidth */
        public int method_25368() { return width; }

        /** children */
        public abstract List<? extends class_364> method_25396();

        @Override public final List<? extends GuiEventListener> m_6702_() { return method_25396(); }

        /** selectableChildren (narrated) */
        public abstract List<? extends class_6379> method_37025();

        @Override public final List<? extends NarratableEntry> m_142437_() { return method_37025(); }
    }
}
