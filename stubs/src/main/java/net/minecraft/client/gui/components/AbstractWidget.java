// Stand-in for the game: a positioned widget with a message, an active flag and a tooltip.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, NarratableEntry {
    public boolean f_93623_ = true;
    public boolean f_93624_ = true;
    protected int f_93618_, f_93619_;
    protected boolean f_93622_;
    private int x, y;
    private Component message;
    private boolean focused;
    private Tooltip tooltip;

    public AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.f_93618_ = width;
        this.f_93619_ = height;
        this.message = message;
    }

    @Override public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        if (!f_93624_) return;
        f_93622_ = mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
        m_87963_(graphics, mouseX, mouseY, delta);
        // The game shows the tooltip beside the cursor on the next pass; here it is drawn at once.
        if (f_93622_ && tooltip != null) graphics.m_280614_(Minecraft.m_91087_().f_91062_, tooltip.message(), mouseX + 12, mouseY - 12, 0xFFFFFFFF, true);
    }

    protected abstract void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float delta);

    public int m_252754_() { return x; }
    public int m_252907_() { return y; }
    public void m_252865_(int x) { this.x = x; }
    public void m_253211_(int y) { this.y = y; }
    public void m_264152_(int x, int y) { this.x = x; this.y = y; }
    public int m_5711_() { return f_93618_; }
    public int m_93694_() { return f_93619_; }
    public void m_93674_(int width) { this.f_93618_ = width; }
    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }
    public void m_93666_(Component message) { this.message = message; }
    public Component m_6035_() { return message; }
    public boolean m_142518_() { return f_93624_ && f_93623_; }

    @Override public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!m_142518_() || button != 0 || !m_5953_(mouseX, mouseY)) return false;
        // No click sound plays here, unlike the game.
        m_5716_(mouseX, mouseY);
        return true;
    }

    @Override public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (button != 0) return false;
        m_7691_(mouseX, mouseY);
        return true;
    }

    @Override public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (button != 0 || !m_142518_()) return false;
        m_7212_(mouseX, mouseY, dragX, dragY);
        return true;
    }

    public void m_5716_(double mouseX, double mouseY) {}
    public void m_7691_(double mouseX, double mouseY) {}
    protected void m_7212_(double mouseX, double mouseY, double dragX, double dragY) {}

    @Override public boolean m_5953_(double mouseX, double mouseY) {
        return m_142518_() && mouseX >= x && mouseY >= y && mouseX < x + f_93618_ && mouseY < y + f_93619_;
    }

    @Override public void m_93692_(boolean focused) { this.focused = focused; }
    @Override public boolean m_93696_() { return focused; }
}
