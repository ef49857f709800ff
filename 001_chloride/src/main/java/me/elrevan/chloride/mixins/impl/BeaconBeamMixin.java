/*
 * When the beaconBeamLimit option is on, caps the beam height passed from method_3541 to
 * method_3543. The cap is derived from the block entity's level and position, so the beam stops at
 * a computed level value rather than the fixed 1024.
 */
package me.elrevan.chloride.mixins.impl;

import com.llamalad7.mixinextras.sugar.Local;

import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.class_2580;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_822;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

@Mixin(class_822.class)
public class BeaconBeamMixin {
    /**
     * Index 5 selects the height argument of the method_3543 call, so only that value is replaced
     * and all other arguments pass through unchanged.
     */
    @ModifyArg(method = "method_3541(Lnet/minecraft/class_2580;FLnet/minecraft/class_4587;Lnet/minecraft/class_4597;II)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_822;method_3543(Lnet/minecraft/class_4587;Lnet/minecraft/class_4597;FJIII)V"), index = 5)
    private int chloride$limitBeam(class_4587 poseStack, class_4597 bufferSource, float partialTick, long gameTime, int yOffset, int height, int color, @Local(argsOnly = true) class_2580 blockEntity) {
        // Only the exact value 1024 is rewritten, so any other height is returned untouched.
        if (ChlorideConfig.entities.details.beaconBeamLimit && height == 1024) {
            // For example, if method_31600 gives 320, the block's method_10264 gives 64 and
            // yOffset is 0, the height is 256. A block above that value would give a negative
            // result, which is clamped to 1.
            return Math.max(1, blockEntity.method_10997().method_31600() - blockEntity.method_11016().method_10264() - yOffset);
        }

        return height;
    }
}
