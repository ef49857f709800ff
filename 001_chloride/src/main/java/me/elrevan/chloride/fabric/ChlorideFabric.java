/*
 * Hooks the mod into Fabric's client start-up: the zoom key and the HUD overlay are registered at
 * once, while Chloride.load runs later, once the client has finished starting.
 */
package me.elrevan.chloride.fabric;

import me.elrevan.chloride.Chloride;
import me.elrevan.chloride.impl.Overlay;
import me.elrevan.chloride.impl.Zoom;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientLifecycleEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public class ChlorideFabric implements ClientModInitializer {
  @Override
  public void onInitializeClient() {
    Chloride.LOGGER.info(Chloride.IT, "Chloride is here, lets make your experience taste-able");

    KeyBindingHelper.registerKeyBinding(Zoom.KEY);
    // The frame delta is dropped; Overlay.render only receives the graphics context.
    HudRenderCallback.EVENT.register((graphics, delta) -> Overlay.render(graphics));
    ClientLifecycleEvents.CLIENT_STARTED.register(mc -> Chloride.load());
  }
}
