// Stand-in for the Forge mod loader: the HUD customisation events; DebugText carries the debug screen's lines.
package net.minecraftforge.client.event;

import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public abstract class CustomizeGuiOverlayEvent extends Event {
    /** Posted while the debug screen is drawn; listeners may add to either side's lines. */
    public static class DebugText extends CustomizeGuiOverlayEvent {
        private final List<String> left, right;

        public DebugText(List<String> left, List<String> right) {
            this.left = left;
            this.right = right;
        }

        public List<String> getLeft() { return left; }
        public List<String> getRight() { return right; }
    }
}
