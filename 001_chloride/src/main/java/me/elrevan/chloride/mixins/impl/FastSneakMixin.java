/*
 * At the end of each Camera tick, when fastSneak is on and the camera has an entity, both shadowed
 * eye-height fields are set to the entity's current eye height. Sneaking then changes the view
 * height at once rather than gradually.
 */
package me.elrevan.chloride.mixins.impl;

import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.client.Camera;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class FastSneakMixin {
    @Shadow private Entity f_90551_;
    @Shadow private float f_90562_;
    @Shadow private float f_90563_;

    @Inject(method = "tick", at = @At("TAIL"))
    private void chloride$fastSneak(CallbackInfo ci) {
        // The null check skips ticks before the camera has an entity.
        if (ChlorideConfig.player.fastSneak && this.f_90551_ != null) {
            // Snap both current and previous eye height so the camera does not interpolate
            float eyeHeight = this.f_90551_.m_20192_();
            f_90563_ = eyeHeight;
            this.f_90562_ = eyeHeight;
        }
    }
}
