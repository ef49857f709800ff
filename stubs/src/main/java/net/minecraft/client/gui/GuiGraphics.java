// Stand-in for the game: the GUI drawing context. It draws nothing; it records what was drawn.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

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

    public GuiGraphics(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() { return width; }
    public int guiHeight() { return height; }

    public int drawString(Font font, String text, int x, int y, int color, boolean shadow) {
        DRAWN.add(new Drawn(text, Math.round(x * scale), Math.round(y * scale), 0, 0, color, shadow));
        return x + font.width(text);
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        DRAWN.add(new Drawn(null, Math.round(x1 * scale), Math.round(y1 * scale), Math.round(x2 * scale), Math.round(y2 * scale), color, false));
    }
}
