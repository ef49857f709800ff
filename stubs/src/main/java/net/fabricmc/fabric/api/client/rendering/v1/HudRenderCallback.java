// Stand-in for the mod loader's API: the HUD drawing callback, called by the game once a frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_332;

public interface HudRenderCallback {
    Event<HudRenderCallback> EVENT = new Event<>(listeners -> (graphics, delta) -> {
        for (HudRenderCallback l : listeners) l.onHudRender(graphics, delta);
    });

    void onHudRender(class_332 graphics, float delta);
}
