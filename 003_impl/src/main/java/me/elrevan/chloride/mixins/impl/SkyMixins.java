/*
 * Groups several client-side sky mixins, each gated by a config value that is read at call time,
 * so a change applies on the next call. One overrides the void horizon height, and one raises the
 * far depth to a floor. One cancels individual sky features at the head of their render methods.
 * The last swaps the biome sky-colour layer for one that can return a fixed colour.
 */
package me.elrevan.chloride.mixins.impl;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.SkyRenderer;
import net.minecraft.util.ARGB;
import net.minecraft.world.attribute.EnvironmentAttribute;
import net.minecraft.world.attribute.EnvironmentAttributeLayer;
import net.minecraft.world.attribute.EnvironmentAttributeSystem;
import net.minecraft.world.attribute.EnvironmentAttributes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class SkyMixins {
    // horizon
    @Mixin(ClientLevel.ClientLevelData.class)
    public static class HorizonMixin {
        /**
         * Sentinel meaning the horizon is not overridden: a configured value equal to it keeps
         * whatever the original method returned.
         */
        @Unique private static final double VANILLA_HORIZON = 63D;

        @ModifyReturnValue(
                method = "getHorizonHeight",
                at = @At("RETURN")
        )
        private double inject$lowerVoidHorizon(double original) {
            double horizon = ChlorideConfig.world.lowerVoidHorizon;
            // For example, a configured 0 returns 0 whatever the original was, while a configured
            // 63 returns the original result unchanged.
            return horizon == VANILLA_HORIZON ? original : horizon;
        }
    }

    @Mixin(GameRenderer.class)
    public static class DepthFarMixin {
        /**
         * Floor for the far depth while farSkybox is on; larger values are left alone.
         */
        @Unique private static final float MIN_SKY_DEPTH = 2048F;

        @ModifyReturnValue(
                method = "getDepthFar",
                at = @At("RETURN")
        )
        private float inject$farSkybox(float original) { return (ChlorideConfig.world.farSkybox && original < MIN_SKY_DEPTH) ? MIN_SKY_DEPTH : original; }
    }

    // cancel sky features
    @Mixin(SkyRenderer.class)
    public static class RenderMixin {
        /**
         * Both the sky disc and the dark disc share one handler, and require = 2 makes the mixin
         * fail unless both targets are injected.
         */
        @Inject(
                method = {"renderSkyDisc", "renderDarkDisc"},
                require = 2,
                at = @At("HEAD"),
                cancellable = true)
        private void wrap$drawDome(CallbackInfo ci) {
            // Cancelling at the head skips the whole disc draw.
            if (!ChlorideConfig.world.sky.dome) {
                ci.cancel();
            }
        }

        @Inject(
                method = "renderSunriseAndSunset",
                at = @At("HEAD"),
                cancellable = true
        )
        private void wrap$drawSunrise(CallbackInfo ci) {
            // Sunrise and sunset are gated by the dome flag rather than a flag of their own, so
            // hiding the dome hides them too.
            if (!ChlorideConfig.world.sky.dome) {
                ci.cancel();
            }
        }

        @Inject(
                method = "renderSun",
                at = @At("HEAD"),
                cancellable = true
        )
        private void wrap$drawSun(CallbackInfo ci) {
            // Sun drawing is skipped entirely while sun is off.
            if (!ChlorideConfig.world.sky.sun) {
                ci.cancel();
            }
        }

        @Inject(
                method = "renderMoon",
                at = @At("HEAD"),
                cancellable = true
        )
        private void wrap$drawMoon(CallbackInfo ci) {
            // Moon drawing is skipped entirely while moon is off.
            if (!ChlorideConfig.world.sky.moon) {
                ci.cancel();
            }
        }

        /**
         * Skips star rendering when stars are disabled.
         */
        @Inject(
                method = "renderStars",
                at = @At("HEAD"),
                cancellable = true
        )
        private void wrap$drawStars(CallbackInfo ci) {
            if (!ChlorideConfig.world.sky.stars) {
                ci.cancel();
            }
        }
    }

    @Mixin(EnvironmentAttributeSystem.class)
    public static class ColorMixin {
        /**
         * Fixed sky colour used when biome colours are off; ARGB.opaque forces the alpha to full.
         */
        @Unique private static final int chloride$SKY_COLOR = ARGB.opaque(0x78A7FF);

        @WrapOperation(
                method = "addBiomeLayerForAttribute",
                at = @At(
                        value = "INVOKE",
                        target = "Lnet/minecraft/world/attribute/EnvironmentAttributeSystem$Builder;addPositionalLayer(Lnet/minecraft/world/attribute/EnvironmentAttribute;Lnet/minecraft/world/attribute/EnvironmentAttributeLayer$Positional;)Lnet/minecraft/world/attribute/EnvironmentAttributeSystem$Builder;"
                )
        )
        private static <V>EnvironmentAttributeSystem.Builder wrap$sampleSkyColor(
                EnvironmentAttributeSystem.Builder instance,
                EnvironmentAttribute<V> attribute,
                EnvironmentAttributeLayer.Positional<V> biomeAttributeLayer,
                Operation<EnvironmentAttributeSystem.Builder> original
        ) {
            // Every attribute other than SKY_COLOR is registered with its original layer
            // unchanged.
            if (attribute != EnvironmentAttributes.SKY_COLOR) return original.call(instance, attribute, biomeAttributeLayer);
            // This unchecked cast relies on SKY_COLOR carrying Integer values, which holds because
            // only that attribute reaches this line.
            var layer = (EnvironmentAttributeLayer.Positional<Integer>) biomeAttributeLayer;

            // The flag is read on each sample rather than when the layer is built, so toggling
            // biomeColors takes effect without rebuilding the system. When it is off, value,
            // position and interpolator are all ignored.
            EnvironmentAttributeLayer.Positional<Integer> newLayer = (value, pos, interpolator) ->
                    ChlorideConfig.world.sky.biomeColors ? layer.applyPositional(value, pos, interpolator) : chloride$SKY_COLOR;

            return original.call(instance, attribute, newLayer);
        }
    }
}
