/*
 * Adjusts the fog colour after vanilla computes it, for nether-lit and end-skybox dimensions,
 * while a non-vanilla darkness mode is selected. The returned colour is passed to
 * Darkness.getFogColor together with a per-dimension brightness setting, and the result replaces
 * the return value. Each dimension type has its own on-switch and brightness.
 */
package me.elrevan.chloride.mixins.impl.darkness;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.Darkness;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.fog.FogRenderer;
import net.minecraft.world.level.dimension.DimensionType;
import net.minecraft.world.level.material.FogType;

import org.joml.Vector4f;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FogRenderer.class)
public class DimensionEffectsMixin {
    @Inject(
            method = "computeFogColor",
            at = @At("RETURN"),
            cancellable = true
    )
    private void inject$brightFogColor(Camera camera, float partialTick, ClientLevel clientLevel, int renderDistance, float darkenWorldAmount, CallbackInfoReturnable<Vector4f> cir) {
        var fluidInCamera = camera.getFluidInCamera();
        // Fog seen from inside a fluid (FogType other than NONE) always keeps the original colour,
        // as does the VANILLA mode.
        if (ChlorideConfig.darkness.mode != Darkness.DarkMode.VANILLA && fluidInCamera == FogType.NONE) {
            var dimension = clientLevel.dimensionType();
            // The nether check is made first, so a dimension matching both cases uses the nether
            // settings. A nether-lit dimension with onNether off still falls through to the end
            // check.
            if (dimension.cardinalLightType() == DimensionType.CardinalLightType.NETHER && ChlorideConfig.darkness.onNether) {
                cir.setReturnValue(Darkness.getFogColor(cir.getReturnValue(), ChlorideConfig.darkness.netherFogBright));
            }
            else if (dimension.skybox() == DimensionType.Skybox.END && ChlorideConfig.darkness.onEnd) {
                cir.setReturnValue(Darkness.getFogColor(cir.getReturnValue(), ChlorideConfig.darkness.endFogBright));
            }
        }
    }
}
