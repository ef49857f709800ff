// Stand-in for the game: the game window; sizes are plain fields.
package com.mojang.blaze3d.platform;

import org.lwjgl.glfw.GLFW;

public class Window {
    public int guiScaledWidth;
    public int guiScaledHeight;

    public Window(int width, int height) {
        this.guiScaledWidth = width;
        this.guiScaledHeight = height;
    }

    /** Whether the window waits for vsync; updateVsync sets it. */
    public boolean vsync;

    /** updateVsync: keeps the flag and asks GLFW for the swap interval (with no GLFW initialised here, GLFW only notes an error). */
    public void m_85409_(boolean vsync) {
        this.vsync = vsync;
        GLFW.glfwSwapInterval(vsync ? 1 : 0);
    }

    public int m_85445_() { return guiScaledWidth; }
    public int m_85446_() { return guiScaledHeight; }
}
