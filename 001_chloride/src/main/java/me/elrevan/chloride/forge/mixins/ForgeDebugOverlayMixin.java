/*
 * Cancels the rest of Forge's debug overlay update at its start whenever the overlay, seen as
 * ISteadyDebug, reports false.
 */
package me.elrevan.chloride.forge.mixins;

import me.elrevan.chloride.api.ISteadyDebug;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Skips Forge's debug overlay update unless one is scheduled.
 */
@Mixin(targets = "net.minecraftforge.client.gui.overlay.ForgeGui$ForgeDebugScreenOverlay", remap = false)
public class ForgeDebugOverlayMixin {
    @Inject(method = "update", at = @At("HEAD"), cancellable = true)
    private void chloride$steady(CallbackInfo ci) {
        // The cast needs the overlay to implement ISteadyDebug at runtime, or it throws
        // ClassCastException.
        if (!((ISteadyDebug) this).chloride$schedule()) ci.cancel();
    }
}
