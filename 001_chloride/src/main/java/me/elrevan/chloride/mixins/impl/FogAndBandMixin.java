/*
 * Rewrites the distance fields of method_3211's class_7285 local from ChlorideConfig.world.fog
 * just before it calls RenderSystem.getDevice(), and toggles the horizon band in class_11398's
 * method_71654. The fog inject checks the camera's submersion type, then two effects, then the
 * enabled flag, then the custom values, then per-dimension toggles, and the first that matches
 * wins. Each rewrite goes through chloride$override, which sets six fields at once. The nested
 * BandMixin either returns a sampled sky color at the head of method_71654 or zeroes the dot
 * product and the rain and thunder levels that the method reads.
 */
package me.elrevan.chloride.mixins.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;
import com.llamalad7.mixinextras.sugar.Local;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.FogShape;
import me.elrevan.chloride.impl.Weather;

import net.minecraft.class_11398;
import net.minecraft.class_12206;
import net.minecraft.class_1294;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_4184;
import net.minecraft.class_5636;
import net.minecraft.class_638;
import net.minecraft.class_7285;
import net.minecraft.class_758;
import net.minecraft.class_9779;

import org.joml.Vector3fc;
import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = class_758.class, priority = 910)
public abstract class FogAndBandMixin {
    /**
     * Written into every distance field that should not limit the fog, both when fog is off and
     * for the shape that is not selected.
     */
    @Unique private static final float FOG_END = 1000000F;

// fog toggle --------------------------------------------------------------------------------------------------------------------------------------------- //

    /**
     * Overrides the fog distances according to the config.
     * {@link #chloride$override} is used to set the fog.
     */
    @Inject(
            method = "method_3211",
            at = @At(value = "INVOKE", target = "Lcom/mojang/blaze3d/systems/RenderSystem;getDevice()Lcom/mojang/blaze3d/systems/GpuDevice;")
    )
    private void inject$fogToggle_fogDistance(
            class_4184 camera, int pRenderDistance, class_9779 pDeltaTracker, float pPartialTick, class_638 pLevel,
            CallbackInfoReturnable<Vector4f> cir, @Local class_7285 fogData
    ) {
        // only for this camera submersion type, and not while an effect that brings its own fog is active
        if (camera.method_19334() == class_5636.field_27888) {
            // Each of these lines checks a different effect, and either one keeps the vanilla
            // values by returning before any field is written.
            if (camera.method_19331() instanceof class_1309 entity && entity.method_6059(class_1294.field_5919)) return;
            if (camera.method_19331() instanceof class_1309 entity && entity.method_6059(class_1294.field_38092)) return;

            // The disabled check comes before the custom branch, so turning fog off beats any
            // custom start or end.
            if (!ChlorideConfig.world.fog.enabled) {
                chloride$override(fogData, FOG_END, FOG_END, FogShape.SPHERE);
                return;
            }

            // fog parameters from config instead of distance
            if (ChlorideConfig.world.fog.custom) {
                // A custom setting applies in every dimension, because it returns before the
                // dimension toggles below are read.
                chloride$override(fogData, ChlorideConfig.world.fog.start, ChlorideConfig.world.fog.end, ChlorideConfig.world.fog.shape);
                return;
            }

            // fog in other dimensions toggle
            if (camera.method_19331() instanceof class_1657 player) {
                // The dimension toggles apply only when the camera entity is a class_1657, and any
                // other entity keeps the vanilla values.
                class_1937 level = player.method_73183();

                // Only the three registry keys are compared, so a level with any other key falls
                // through unchanged.
                if (
                        (level.method_27983() == class_1937.field_25179 && !ChlorideConfig.world.fog.onOverworld) ||
                                (level.method_27983() == class_1937.field_25180 && !ChlorideConfig.world.fog.onNether) ||
                                (level.method_27983() == class_1937.field_25181 && !ChlorideConfig.world.fog.onEnd)
                ) {
                    chloride$override(fogData, FOG_END, FOG_END, FogShape.SPHERE);
                    return;
                }
            }
        }

        // if conditions fail the normal state is kept.
    }

    /**
     * The shape picks which pair of fields gets the real distances, and the other pair is pushed
     * to FOG_END. Example: start 10, end 50, SPHERE gives field_60582=10, field_60584=50,
     * field_60583=field_60585=1000000 and field_60099=field_60100=50. Any other shape swaps the
     * pairs, so field_60583=10 and field_60585=50 while field_60582 and field_60584 become
     * 1000000.
     */
    @Unique
    private static void chloride$override(class_7285 data, float start, float end, FogShape shape) {
        boolean sphere = shape == FogShape.SPHERE;

        data.field_60582 = sphere ? start : FOG_END;
        data.field_60584 = sphere ? end : FOG_END;

        data.field_60583 = sphere ? FOG_END : start;
        data.field_60585 = sphere ? FOG_END : end;

        // These two fields get the end value whatever the shape is.
        data.field_60099 = end;
        data.field_60100 = end;
    }

// blue band ---------------------------------------------------------------------------------------------------------------------------------------------- //
    /**
     * Allows for the blue band of the horizon to be toggled on and off.
     */
    @Mixin(class_11398.class)
    public static class BandMixin {
        /**
         * When the condition holds, cancelling at the head skips the whole body, so the three
         * wrappers below run only when blueBand is on or comp_642() is false.
         */
        @Inject(method = "method_71654", at = @At("HEAD"), cancellable = true)
        private void inject$blueband_skyColor(class_638 level, class_4184 camera, int pRenderDistance, float pPartialTick, CallbackInfoReturnable<Integer> cir) {
            if (!ChlorideConfig.world.fog.blueBand && level.method_8597().comp_642()) {
                // The return value is the class_12206.field_63746 attribute that the camera
                // samples at this partial tick.
                cir.setReturnValue(camera.method_75756().method_75689(class_12206.field_63746, pPartialTick));
            }
        }

        @WrapOperation(
                method = "method_71654",
                at = @At(value = "INVOKE", target = "Lorg/joml/Vector3fc;dot(FFF)F", remap = false)
        )
        private float redirect$blueband_dot(Vector3fc instance, float x, float y, float z, Operation<Float> original) {
            // With blueBand off, the body yields 0 here instead of the real dot product, which
            // happens when comp_642() is false.
            if (!ChlorideConfig.world.fog.blueBand) return 0.0f;
            return original.call(instance, x, y, z);
        }

        @WrapOperation(
                method = "method_71654",
                at = @At(value = "INVOKE", target = "Lnet/minecraft/class_638;method_8430(F)F")
        )
        private float redirect$blueband_getRainLevel(class_638 instance, float partialTick, Operation<Float> original) {
            // Rain returns 0 when the band is off, and also when Weather.darkens() is false even
            // with the band on.
            if (!ChlorideConfig.world.fog.blueBand || !Weather.darkens()) return 0.0f;
            return original.call(instance, partialTick);
        }

        @WrapOperation(
                method = "method_71654",
                at = @At(value = "INVOKE", target = "Lnet/minecraft/class_638;method_8478(F)F")
        )
        private float redirect$blueband_getThunderLevel(class_638 instance, float partialTick, Operation<Float> original) {
            // Follows the same rule as the rain wrapper, so thunder and rain are always zeroed
            // together.
            if (!ChlorideConfig.world.fog.blueBand || !Weather.darkens()) return 0.0f;
            return original.call(instance, partialTick);
        }
    }
}
