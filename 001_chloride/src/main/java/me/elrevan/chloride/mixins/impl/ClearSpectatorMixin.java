/*
 * Cancels GameRenderer's loadEffect at its start while the clearSpectator player option is on, so
 * that method loads nothing while the option is set.
 */
package me.elrevan.chloride.mixins.impl;

import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(GameRenderer.class)
public class ClearSpectatorMixin {
    @Inject(method = "loadEffect", at = @At(value = "HEAD"), cancellable = true)
    private void chloride$clearSpectator(CallbackInfo ci) {
        if (ChlorideConfig.player.clearSpectator)
            ci.cancel();
    }
}
