/*
 * Cancels class_835's method_3576 at its head whenever ChlorideConfig.world.pistonPush is false,
 * so none of that method's body runs.
 */
package me.elrevan.chloride.mixins.impl;

import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.class_835;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_835.class)
public class PistonPushMixin {
    /**
     * Skips rendering of blocks being moved by pistons.
     */
    @Inject(
            method = "method_3576(Lnet/minecraft/class_11968;Lnet/minecraft/class_4587;Lnet/minecraft/class_11659;Lnet/minecraft/class_12075;)V",
            at = @At("HEAD"),
            cancellable = true
    )
    private void chloride$pistonPush(CallbackInfo ci) {
        // The config is read on every call, so toggling it takes effect on the next render without
        // a reload.
        if (!ChlorideConfig.world.pistonPush) {
            ci.cancel();
        }
    }
}
