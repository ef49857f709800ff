/*
 * In class_1007's method_62604, replaces the class_2561 returned by method_74193 with null when
 * HideNametag.hidden reports this renderer as hidden; otherwise the value passes through
 * unchanged.
 */
package me.elrevan.chloride.mixins.impl;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import me.elrevan.chloride.impl.HideNametag;

import net.minecraft.class_1007;
import net.minecraft.class_2561;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(class_1007.class)
public class HideNametagMixin {
    /**
     * Hides the scoreboard numbers that appear next to nametags.
     */
    @ModifyExpressionValue(method = "method_62604(Lnet/minecraft/class_11890;Lnet/minecraft/class_10055;F)V", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_11901;method_74193()Lnet/minecraft/class_2561;"))
    private class_2561 chloride$hideScore(class_2561 score) {
        // The cast through Object is needed because the mixin class is not declared as a
        // class_897.
        return HideNametag.hidden((class_897<?>) (Object) this) ? null : score;
    }
}
