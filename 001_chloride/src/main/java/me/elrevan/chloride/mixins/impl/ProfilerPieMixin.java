/*
 * Wraps the shouldRenderFpsPie check inside Minecraft.run so the pie is also shown when the
 * profilerPie option is on. The f_92062_ flag blocks only the added case, never the original
 * result.
 */
package me.elrevan.chloride.mixins.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(Minecraft.class)
public class ProfilerPieMixin {
    @Shadow @Final public Options f_91066_;
    @WrapOperation(method = "run", at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Minecraft;shouldRenderFpsPie()Z"))
    private boolean chloride$profilerPie(Minecraft instance, Operation<Boolean> original) {
        // && binds tighter than ||, so f_92062_ gates only the config branch.
        return original.call(instance) || ChlorideConfig.ui.profilerPie && !f_91066_.f_92062_;
    }
}
