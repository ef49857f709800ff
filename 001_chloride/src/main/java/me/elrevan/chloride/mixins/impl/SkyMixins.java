package me.elrevan.chloride.mixins.impl;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.class_12197;
import net.minecraft.class_12205;
import net.minecraft.class_12206;
import net.minecraft.class_12310;
import net.minecraft.class_638;
import net.minecraft.class_757;
import net.minecraft.class_9848;
import net.minecraft.class_9975;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Holder only; each nested class is its own mixin.
 */
public class SkyMixins {
    /**
     * Allows for the void horizon to be moved upwards or downwards to any desired value.
     * The configured value replaces the returned horizon height unless it equals the vanilla one.
     */
    @Mixin(class_638.class_5271.class)
    public static class HorizonMixin {
        /**
         * Compared exactly. A config value of 63 keeps whatever vanilla returned, even if that is
         * not 63.
         */
        @Unique private static final double VANILLA_HORIZON = 63.0D;

        @ModifyReturnValue(method = "method_28105", at = @At("RETURN"))
        private double inject$lowerVoidHorizon(double original) {
            double horizon = ChlorideConfig.world.lowerVoidHorizon;
            // Example: config 0 gives 0 everywhere, while config 63 passes the original through.
            return (horizon == VANILLA_HORIZON) ?  original : horizon;
        }
    }


    /**
     * Raises the far clipping plane to at least {@link #MIN_SKY_DEPTH} so the skybox can reach further
     * without having to modify or overwrite the normal one.
     */
    @Mixin(class_757.class)
    public static class DepthFarMixin {
        /**
         * Example with farSkybox on: 512 becomes 2048, and 4096 stays 4096. With it off, values
         * are never changed.
         */
        @Unique private static final float MIN_SKY_DEPTH = 2048.0f;

        @ModifyReturnValue(method = "method_32796", at = @At("RETURN"))
        private float inject$farSkybox(float original) {
            return ChlorideConfig.world.farSkybox && original < MIN_SKY_DEPTH ? MIN_SKY_DEPTH : original;
        }
    }

    @Mixin(class_9975.class)
    public static class RenderMixin {
        /**
         * Makes the colored sky dome able to be disabled.
         *
         * @param ci default [CallbackInfo]
         */
        @Inject(method = {"method_62302", "method_62305"}, require = 2, at = @At("HEAD"), cancellable = true)
        private void wrap$drawDome(CallbackInfo ci) {
            if (!ChlorideConfig.world.sky.dome) ci.cancel();
        }

        /**
         * Makes the sunrise dome able to be disabled together with the sky dome.
         *
         * @param ci default [CallbackInfo]
         */
        @Inject(method = "method_62306", at = @At("HEAD"), cancellable = true)
        private void wrap$drawSunrise(CallbackInfo ci) {
            // Shares the dome flag, so the sunrise never draws without the dome.
            if (!ChlorideConfig.world.sky.dome) ci.cancel();
        }

        /**
         * Allows for the sun to be disabled.
         *
         * @param ci default [CallbackInfo]
         */
        @Inject(method = "method_62303", at = @At("HEAD"), cancellable = true)
        private void wrap$drawSun(CallbackInfo ci) {
            if (!ChlorideConfig.world.sky.sun) ci.cancel();
        }

        /**
         * Allows for the moon to be disabled.
         *
         * @param ci default [CallbackInfo]
         */
        @Inject(method = "method_62304", at = @At("HEAD"), cancellable = true)
        private void wrap$drawMoon(CallbackInfo ci) {
            if (!ChlorideConfig.world.sky.moon) ci.cancel();
        }

        /**
         * Allows for the stars to be disabled.
         *
         * @param ci default [CallbackInfo]
         */
        @Inject(method = "method_62310", at = @At("HEAD"), cancellable = true)
        private void wrap$drawStars(CallbackInfo ci) {
            if (!ChlorideConfig.world.sky.stars) ci.cancel();
        }
    }

    /**
     * Allows for the sky to have a fixed color instead of the biome colors.
     */
    @Mixin(class_12205.class)
    public static class ColorMixin {
        /**
         * Computed once at class load, not per sample.
         */
        @Unique private static final int chloride$SKY_COLOR = class_9848.method_61334(0x78A7FF);

        /**
         * Wraps the sky color layer so it can be replaced with a fixed color.
         *
         * @param builder Default builder
         * @param attribute Default attribute
         * @param layer Default layer
         * @param original Default method
         * @param <V> Attribute value type
         * @return The default sky result, or our intended sky override
         */
        @WrapOperation(method = "method_76398", at = @At(
                      value = "INVOKE",
                      target = "Lnet/minecraft/class_12205$class_12314;method_76413(Lnet/minecraft/class_12197;Lnet/minecraft/class_12310$class_12312;)Lnet/minecraft/class_12205$class_12314;"
        ))
        private static <V> class_12205.class_12314 wrap$sampleSkyColor(class_12205.class_12314 builder, class_12197<V> attribute, class_12310.class_12312<V> layer, Operation<class_12205.class_12314> original) {
            // only the sky color attribute is changed
            if (attribute != class_12206.field_63746) return original.call(builder, attribute, layer);

            // Unchecked, because generics are erased and nothing is verified at runtime. The
            // lambda relies on this layer yielding Integer values.
            @SuppressWarnings("unchecked")
            var biomes = (class_12310.class_12312<Integer>) layer;
            // The config is read inside the lambda on every sample, so toggling biomeColors
            // applies without rebuilding. When it is off, value, pos and interpolator are ignored.
            class_12310.class_12312<Integer> sky = (value, pos, interpolator) ->
                    ChlorideConfig.world.sky.biomeColors
                            // biome color when enabled
                            ?  biomes.applyPositional(value, pos, interpolator)
                            // OR our static override
                            : chloride$SKY_COLOR;

            // The original call still runs so the builder chain continues, now with the
            // replacement layer.
            return original.call(builder, attribute, sky);
        }
    }
}
