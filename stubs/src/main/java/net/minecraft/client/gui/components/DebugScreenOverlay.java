// Stand-in for the game: the debug screen (F3); it draws while a debug entry is on.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.debugchart.ProfilerPieChart;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;

public class DebugScreenOverlay {
    private final Minecraft minecraft;
    private final ProfilerPieChart profilerPieChart = new ProfilerPieChart();
    private HitResult f_94032_;
    private HitResult f_94033_;
    public boolean renderProfilerChart;

    public DebugScreenOverlay(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public boolean showProfilerChart() { return this.renderProfilerChart; }

    public void render(GuiGraphics graphics) {
        if (this.minecraft.debugEntries.getCurrentlyEnabled().isEmpty()) return;
        Entity entity = this.minecraft.getCameraEntity();
        this.f_94032_ = entity.pick(20.0, 0.0F, false);
        this.f_94033_ = entity.pick(20.0, 0.0F, true);
        List<String> left = this.getGameInformation(), right = this.getSystemInformation();
        this.beforeDrawing(left, right);
        int y = 2;
        for (String line : left) {
            // Text only; the game also fills a dark box behind each line.
            graphics.drawString(this.minecraft.f_91062_, line, 2, y, 0xFFE0E0E0, false);
            y += 9;
        }
        y = 2;
        for (String line : right) {
            graphics.drawString(this.minecraft.f_91062_, line, graphics.guiWidth() - 2 - this.minecraft.f_91062_.width(line), y, 0xFFE0E0E0, false);
            y += 9;
        }
    }

    /** The lines about to be drawn; the game adds nothing here, a loader's overlay may. */
    protected void beforeDrawing(List<String> left, List<String> right) {}

    protected List<String> getGameInformation() {
        List<String> lines = new ArrayList<>();
        lines.add(Minecraft.method_47599() + " fps");
        lines.add("Targeted Block: " + this.f_94032_);
        lines.add("Targeted Fluid: " + this.f_94033_);
        return lines;
    }

    protected List<String> getSystemInformation() {
        List<String> lines = new ArrayList<>();
        lines.add("Java: " + Runtime.version().feature());
        lines.add("CPUs: " + Runtime.getRuntime().availableProcessors());
        return lines;
    }
}
