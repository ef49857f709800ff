package me.elrevan.chloride.mixins.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.class_3568;
import net.minecraft.class_761;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_761.class)
public class LightUpdatesMixin {
    /**
     * Allows the light engine updates to be skipped.
     *
     * @return
     *      If the light updates are enabled, the result of the normal runLightUpdates method.
     *      If the light updates are disabled, 0 and no update is run.
     */
    @WrapOperation(
            method = "method_22710",
            at = @At(value = "INVOKE", target = "Lnet/minecraft/class_3568;method_15516()I")
    )
    private int wrap$runLightUpdates(class_3568 engine, Operation<Integer> original) {
        // When disabled, the light engine call never runs and the caller sees 0 as the result.
        // Re-enabling resumes updates on the next call, since the flag is read every time.
        return ChlorideConfig.world.lightUpdates ? original.call(engine) : 0;
    }
}
