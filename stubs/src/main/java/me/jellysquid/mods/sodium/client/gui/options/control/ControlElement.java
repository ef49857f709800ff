// Stand-in for the rendering addon: the row widget of one option.
package me.jellysquid.mods.sodium.client.gui.options.control;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.util.Dim2i;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;

public class ControlElement<T> implements GuiEventListener, Renderable {
    /** How many click sounds the addon's widgets played; a test reads it. */
    public static int clicks;

    protected final Option<T> option;
    protected final Dim2i dim;
    protected final Font font = Minecraft.m_91087_().f_91062_;
    private boolean focused;

    public ControlElement(Option<T> option, Dim2i dim) {
        this.option = option;
        this.dim = dim;
    }

    /** Draws the option's name at the row's left. */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        drawString(graphics, option.getName(), dim.x() + 6, dim.getCenterY() - 4, option.isAvailable() ? 0xFFFFFFFF : 0xFF999999);
    }

    protected void drawString(GuiGraphics graphics, Component text, int x, int y, int color) {
        graphics.drawString(font, text.getString(), x, y, color, true);
    }

    /**
     * Only counts in this stub; the addon plays the button click sound here.
     */
    protected void playClickSound() { clicks++; }

    @Override public boolean m_5953_(double mouseX, double mouseY) { return dim.containsCursor(mouseX, mouseY); }
    @Override public void m_93692_(boolean focused) { this.focused = focused; }
    @Override public boolean m_93696_() { return focused; }
}
