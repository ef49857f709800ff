// Stand-in for the game: the screen under its numbered name; one object with Screen, the numbered
// members delegating to the plain ones.
package net.minecraft;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;

public class class_437 extends Screen {
    protected final class_2561 field_22785;
    protected class_310 field_22787;
    protected class_327 field_22793;
    public int field_22789, field_22790;

    protected class_437(class_2561 title) {
        super(title);
        this.field_22785 = title;
    }

    @Override protected final void m_7856_() {
        field_22787 = f_96541_;
        field_22793 = (class_327) f_96547_;
        field_22789 = f_96543_;
        field_22790 = f_96544_;
        method_25426();
    }

    /** init */
    protected void method_25426() {}

    @Override public final void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        // A plain GuiGraphics is swapped for a new screen-sized context, so the drawing is not
        // recorded on the caller's graphics.
        method_25394(graphics instanceof class_332 numbered ? numbered : new class_332(field_22789, field_22790), mouseX, mouseY, delta);
    }

    /** render */
    public void method_25394(class_332 graphics, int mouseX, int mouseY, float delta) {
        super.m_88315_(graphics, mouseX, mouseY, delta);
    }

    @Override public final void m_7379_() { method_25419(); }

    /** close */
    public void method_25419() { super.m_7379_(); }

    /** addDrawableChild */
    protected <T extends GuiEventListener & Renderable & NarratableEntry> T method_37063(T widget) { return m_142416_(widget); }
}
