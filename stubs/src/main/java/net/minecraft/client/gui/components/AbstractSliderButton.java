// Stand-in for the game: a slider over 0..1, moved by the mouse or the arrow keys.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.lwjgl.glfw.GLFW;

public abstract class AbstractSliderButton extends AbstractWidget {
    protected double f_93577_;

    public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
        super(x, y, width, height, message);
        this.f_93577_ = value;
    }

    protected abstract void m_5695_();

    protected abstract void m_5697_();

    @Override protected void m_87963_(net.minecraft.client.gui.GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        int x = m_252754_(), y = m_252907_();
        // Flat fills in place of the game's slider sprites.
        graphics.m_280509_(x, y, x + m_5711_(), y + m_93694_(), 0xFF404040);
        int knob = x + (int) (f_93577_ * (m_5711_() - 8));
        graphics.m_280509_(knob, y, knob + 8, y + m_93694_(), 0xFFC0C0C0);
        graphics.m_280653_(net.minecraft.client.Minecraft.m_91087_().f_91062_, m_6035_(), x + m_5711_() / 2, y + (m_93694_() - 8) / 2, 0xFFFFFFFF);
    }

    private void setValue(double value) {
        double old = f_93577_;
        f_93577_ = Mth.m_14008_(value, 0.0D, 1.0D);
        if (old != f_93577_) m_5697_();
        m_5695_();
    }

    @Override public void m_5716_(double mouseX, double mouseY) {
        setValue((mouseX - (m_252754_() + 4)) / (m_5711_() - 8));
    }

    @Override protected void m_7212_(double mouseX, double mouseY, double dragX, double dragY) {
        setValue((mouseX - (m_252754_() + 4)) / (m_5711_() - 8));
    }

    @Override public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        if (keyCode != GLFW.GLFW_KEY_LEFT && keyCode != GLFW.GLFW_KEY_RIGHT) return false;
        setValue(f_93577_ + (keyCode == GLFW.GLFW_KEY_LEFT ? -1.0D : 1.0D) / (m_5711_() - 8));
        return true;
    }
}
