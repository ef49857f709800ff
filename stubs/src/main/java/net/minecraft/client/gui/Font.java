// Stand-in for the game: the text renderer. Every character is a fixed 6 pixels wide, 9 high.
package net.minecraft.client.gui;

public class Font {
    public static final int CHAR_WIDTH = 6;
    public final int lineHeight = 9;

    public int width(String text) { return text == null ? 0 : text.length() * CHAR_WIDTH; }
}
