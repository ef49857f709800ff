/*
 * Lets the weather settings in Weather and ChlorideConfig switch off separate weather effects, one
 * call site each: sky flash time, the weather levels seen by client worlds, the rain level used
 * for the sky, rain splash particles and rain sounds. Each injection reads its setting on every
 * call, so changes apply without reloading. When a setting allows the effect, the original value
 * or call passes through unchanged.
 */
package me.elrevan.chloride.mixins.impl;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.Weather;

import net.minecraft.class_12205;
import net.minecraft.class_12316;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_638;
import net.minecraft.class_9975;
import net.minecraft.class_9976;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

public class WeatherMixins {

    @Mixin(class_638.class)
    public static class LevelMixin {
        @ModifyReturnValue(method = "method_23789", at = @At("RETURN"))
        private int modify$skyFlashTime(int original) {
            // A flash time of 0 stands in for "no flash" for every caller of method_23789 while
            // flashes are off.
            return Weather.flashes() ? original : 0;
        }
    }

    @Mixin(class_12205.class)
    public static class AttributesMixin {
        @WrapOperation(
                method = "method_76399",
                at = @At(
                        value = "INVOKE",
                        target = "Lnet/minecraft/class_12316$class_12317;method_76434(Lnet/minecraft/class_1937;)Lnet/minecraft/class_12316$class_12317;"
                )
        )
        private static class_12316.class_12317 wrap$weatherLevels(
                class_1937 level, Operation<class_12316.class_12317> original
        ) {
            // The original lookup always runs first, so Weather.Darkening wraps the vanilla result
            // rather than replacing it.
            var access = original.call(level);
            // Only levels where method_8608 returns true get the wrapper; any other level gets the
            // original object.
            return level.method_8608() ? new Weather.Darkening(access) : access;
        }
    }

    @Mixin(class_9975.class)
    public static class SkyMixin {
        @ModifyExpressionValue(
                method = "method_74926",
                at = @At(value = "INVOKE", target = "Lnet/minecraft/class_638;method_8430(F)F")
        )
        private float modify$skyRainLevel(float original) {
            // Forcing 0 affects only the value method_74926 reads from method_8430; other callers
            // of method_8430 still see the real rain level.
            return Weather.darkens() ? original : 0;
        }
    }

    @Mixin(class_9976.class)
    public static class RendererMixin {
        @WrapWithCondition(
                method = "method_62319",
                at = @At(value = "INVOKE", target = "Lnet/minecraft/class_638;method_8406(Lnet/minecraft/class_2394;DDDDDD)V")
        )
        private boolean wrap$addRainSplash(
                class_638 level, class_2394 particle,
                double x, double y, double z, double xSpeed, double ySpeed, double zSpeed
        ) {
            // Returning false skips this particle call entirely, and the rest of method_62319 runs
            // as usual.
            return ChlorideConfig.particles.rainDrops;
        }

        /**
         * require = 2 makes the mixin fail to apply unless exactly two matching sound calls in
         * method_62319 are wrapped, and both share the Weather.sounds() condition.
         */
        @WrapWithCondition(
                method = "method_62319",
                require = 2,
                at = @At(value = "INVOKE", target = "Lnet/minecraft/class_638;method_45446(Lnet/minecraft/class_2338;Lnet/minecraft/class_3414;Lnet/minecraft/class_3419;FFZ)V")
        )
        private boolean wrap$playRainSound(
                class_638 level, class_2338 pos, class_3414 sound, class_3419 source,
                float volume, float pitch, boolean distanceDelay
        ) {
            return Weather.sounds();
        }
    }
}
