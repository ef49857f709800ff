// Stand-in for the game: the text renderer under its numbered name.
package net.minecraft;

import net.minecraft.client.gui.Font;

public class class_327 extends Font {
    public final int field_2000 = lineHeight;

    /** getWidth */
    public int method_1727(String text) { return width(text); }
}
