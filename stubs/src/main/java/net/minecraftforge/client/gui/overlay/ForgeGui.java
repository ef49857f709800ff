// Stand-in for Forge: its HUD, with the debug overlay it refreshes before drawing.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.DebugScreenOverlay;

public class ForgeGui {
    public static class ForgeDebugScreenOverlay extends DebugScreenOverlay {
        public ForgeDebugScreenOverlay(Minecraft minecraft) {
            super(minecraft);
        }

        /** Forge's per-frame refresh of the overlay, run before it is drawn. */
        public void update() {
        }
    }
}
