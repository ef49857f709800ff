// Stand-in for Forge: its HUD, which draws the debug screen while it is open, with the debug overlay it
// refreshes before drawing.
package net.minecraftforge.client.gui.overlay;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraftforge.client.event.CustomizeGuiOverlayEvent;
import net.minecraftforge.common.MinecraftForge;

public class ForgeGui {
    private final Minecraft minecraft;
    private final ForgeDebugScreenOverlay debugOverlay;

    public ForgeGui(Minecraft minecraft) {
        this.minecraft = minecraft;
        this.debugOverlay = new ForgeDebugScreenOverlay(minecraft);
    }

    public ForgeDebugScreenOverlay getDebugOverlay() { return debugOverlay; }

    /** The HUD's debug layer: while the debug screen is open, the overlay's update, then its drawing. */
    public void render(GuiGraphics graphics) {
        if (minecraft.debugEntries.getCurrentlyEnabled().isEmpty()) return;
        debugOverlay.update();
        debugOverlay.render(graphics);
    }

    public static class ForgeDebugScreenOverlay extends DebugScreenOverlay {
        public ForgeDebugScreenOverlay(Minecraft minecraft) {
            super(minecraft);
        }

        /** Forge's per-frame refresh of the overlay, run before it is drawn. */
        public void update() {
        }

        /** Posts the debug-text event with the lines, so that listeners may add to them before they are drawn. */
        @Override
        protected void beforeDrawing(List<String> left, List<String> right) {
            MinecraftForge.EVENT_BUS.post(new CustomizeGuiOverlayEvent.DebugText(left, right));
        }
    }
}
