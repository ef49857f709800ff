// Stand-in for the game: the game window; sizes are plain fields.
package com.mojang.blaze3d.platform;

public class Window {
    public int guiScaledWidth;
    public int guiScaledHeight;

    public Window(int width, int height) {
        this.guiScaledWidth = width;
        this.guiScaledHeight = height;
    }

    /** Whether the window waits for vsync; updateVsync sets it (no GLFW call here). */
    public boolean vsync;

    /** updateVsync */
    public void m_85409_(boolean vsync) { this.vsync = vsync; }

    public int m_85445_() { return guiScaledWidth; }
    public int m_85446_() { return guiScaledHeight; }
}
