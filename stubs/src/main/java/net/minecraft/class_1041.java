// Stand-in for the game: the game window under its numbered name; one object with Window.
package net.minecraft;

import com.mojang.blaze3d.platform.Window;

public class class_1041 extends Window {
    public class_1041(int width, int height) { super(width, height); }

    /** getScaledWidth */
    public int method_4486() { return m_85445_(); }
    /** getScaledHeight */
    public int method_4502() { return m_85446_(); }
}
