// Stand-in for the game: the GUI drawing context. It draws nothing; it records what was drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    /** One drawn thing: text (with its colour) or a filled rectangle (text null). */
    public record Drawn(String text, int x, int y, int x2, int y2, int color, boolean shadow) {
        @Override public String toString() {
            return text != null ? String.format("text %d,%d #%08X%s \"%s\"", x, y, color, shadow ? " shadow" : "", text)
                    : String.format("rect %d,%d..%d,%d #%08X", x, y, x2, y2, color);
        }
    }

    /** Everything drawn since the last clear, in order. */
    public static final List<Drawn> DRAWN = new ArrayList<>();

    protected float scale = 1.0F;
    private final int width, height;

    /**
     * The size is fixed when built; the game reads the window's scaled size.
     */
    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() { return width; }
    public int guiHeight() { return height; }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        // The pose stack is not applied; only the scale field moves the recorded position.
        DRAWN.add(new Drawn(text, Math.round(x * scale), Math.round(y * scale), 0, 0, color, shadow));
        return x + font.width(text);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        // Corners are kept as given; the game's fill swaps them into order first.
        DRAWN.add(new Drawn(null, Math.round(x1 * scale), Math.round(y1 * scale), Math.round(x2 * scale), Math.round(y2 * scale), color, false));
    }

    private final PoseStack pose = new PoseStack();

    /** nextStratum: what follows is layered above what was drawn; the recorder keeps the order. */
    public void nextStratum() {}

    /** fill */
    public void m_280509_(int x1, int y1, int x2, int y2, int color) { fill(x1, y1, x2, y2, color); }

    /** drawString(String) */
    public int m_280056_(Font font, String text, int x, int y, int color, boolean shadow) { return drawString(font, text, x, y, color, shadow); }

    /** drawString(Component) */
    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) { return drawString(font, text.getString(), x, y, color, shadow); }

    /** drawString(FormattedCharSequence) */
    public int m_280648_(Font font, FormattedCharSequence text, int x, int y, int color) { return drawString(font, text.text(), x, y, color, true); }

    /** drawCenteredString */
    public void m_280653_(Font font, Component text, int x, int y, int color) { drawString(font, text.getString(), x - font.m_92852_(text) / 2, y, color, true); }

    /** enableScissor, disableScissor: nothing is cut here */
    public void m_280588_(int x1, int y1, int x2, int y2) {}
    public void m_280618_() {}

    /** pose */
    public PoseStack m_280168_() { return pose; }

    /** setColor */
    public void m_280246_(float red, float green, float blue, float alpha) {}

    /** blit: textures are not recorded */
    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {}
}
