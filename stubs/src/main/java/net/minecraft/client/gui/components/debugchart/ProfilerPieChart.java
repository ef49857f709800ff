// Stand-in for the game: the profiler's pie chart, drawn at the bottom right as a square.
package net.minecraft.client.gui.components.debugchart;

import net.minecraft.client.gui.GuiGraphics;

public class ProfilerPieChart {
    private int bottomOffset;

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    public void render(GuiGraphics graphics) {
        int right = graphics.guiWidth() - 5;
        int bottom = graphics.guiHeight() - this.bottomOffset;
        graphics.fill(right - 105, bottom - 105, right, bottom, 0xC0000000);
    }
}
