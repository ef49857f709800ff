/*
 * Brightens the fog color returned by method_62185 for nether-type and end-type dimensions when
 * each has its own toggle on. The vanilla color is passed to Darkness.getFogColor together with
 * that dimension's brightness setting.
 */
package me.elrevan.chloride.mixins.impl.darkness;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.Darkness;

import net.minecraft.class_2874;
import net.minecraft.class_4184;
import net.minecraft.class_5636;
import net.minecraft.class_638;
import net.minecraft.class_758;

import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_758.class)
public class DimensionEffectsMixin {
    @Inject(method = "method_62185", at = @At("RETURN"), cancellable = true)
    private void inject$brightFogColor(
            class_4184 camera, float partialTick, class_638 level,
            int renderDistance, float darkenWorldAmount, CallbackInfoReturnable<Vector4f> cir
    ) {
        // Keeps the vanilla color in VANILLA mode, and whenever the camera's method_19334 is not
        // field_27888.
        if (ChlorideConfig.darkness.mode == Darkness.DarkMode.VANILLA
                || camera.method_19334() != class_5636.field_27888) return;

        class_2874 type = level.method_8597();
        // The nether test runs first, so a dimension that matches both tests uses the nether
        // brightness.
        if (type.comp_5221() == class_2874.class_12325.field_64381 && ChlorideConfig.darkness.onNether) {
            cir.setReturnValue(Darkness.getFogColor(cir.getReturnValue(), ChlorideConfig.darkness.netherFogBright));
        }
        else if (type.comp_5220() == class_2874.class_12326.field_64387 && ChlorideConfig.darkness.onEnd) {
            cir.setReturnValue(Darkness.getFogColor(cir.getReturnValue(), ChlorideConfig.darkness.endFogBright));
        }
    }
}
