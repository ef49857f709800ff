// Stand-in for the game: the GUI drawing context under its numbered name; one recorder with GuiGraphics.
package net.minecraft;

import net.minecraft.client.gui.GuiGraphics;

public class class_332 extends GuiGraphics {
    private final class_4587 matrices = new class_4587(this);
    /** The tooltip drawn once the rest of the frame is done (set through the plug-in's accessor). */
    private Runnable field_60305;

    public class_332(int width, int height) { super(width, height); }

    public int method_51421() { return guiWidth(); }
    public int method_51443() { return guiHeight(); }
    public class_4587 method_51448() { return matrices; }

    /** drawText(textRenderer, text, x, y, color, shadow) */
    public int method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
        return drawString(font, text, x, y, color, shadow);
    }

    /** drawCenteredTextWithShadow */
    public void method_27534(class_327 font, class_2561 text, int x, int y, int color) {
        drawString(font, text.getString(), x - font.width(text.getString()) / 2, y, color, true);
    }

    /** drawTextWithShadow(textRenderer, text, x, y, color) */
    public void method_25303(class_327 font, String text, int x, int y, int color) { drawString(font, text, x, y, color, true); }

    /** fill(x1, y1, x2, y2, color) */
    public void method_25294(int x1, int y1, int x2, int y2, int color) { fill(x1, y1, x2, y2, color); }

    void scaleBy(float factor) { scale *= factor; }
}
