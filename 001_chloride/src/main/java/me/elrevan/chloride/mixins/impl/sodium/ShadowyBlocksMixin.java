/*
 * Changes Sodium's smooth lighting in two ways. At the start of calculate, a dirt path quad can be
 * lit by vanilla's ambient occlusion code instead, with its brightness and lightmap copied into
 * the output and Sodium's own calculation skipped. For other quads, a shadowyness factor from the
 * shading config is stored. Every AO depth Sodium then reads in applyParallelFace and
 * applyNonParallelFace is pulled toward 1 by that factor. The factor field carries state from
 * calculate to the depth hook, so calculate resets it for every quad.
 */
package me.elrevan.chloride.mixins.impl.sodium;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import java.util.BitSet;

import me.jellysquid.mods.sodium.client.model.light.data.LightDataAccess;
import me.jellysquid.mods.sodium.client.model.light.data.QuadLightData;
import me.jellysquid.mods.sodium.client.model.light.smooth.SmoothLightPipeline;
import me.jellysquid.mods.sodium.client.model.quad.ModelQuadView;
import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.ModelBlockRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.util.Mth;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.DirtPathBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SmoothLightPipeline.class, remap = false)
public class ShadowyBlocksMixin {
    @Shadow
    @Final
    private LightDataAccess lightCache;

    @Unique
    private final ModelBlockRenderer.AmbientOcclusionFace chloride$vanillaFace = new ModelBlockRenderer.AmbientOcclusionFace();

    @Unique
    private final int[] chloride$vertices = new int[32];

    @Unique
    private final float[] chloride$shape = new float[12];

    @Unique
    private final BitSet chloride$shapeFlags = new BitSet(3);

    @Unique
    private float chloride$shadowyness;

    @Inject(method = "calculate", at = @At("HEAD"), cancellable = true)
    private void inject$calculate(ModelQuadView quad, BlockPos pos, QuadLightData out, Direction cullFace, Direction lightFace, boolean shade, CallbackInfo ci) {
        ChlorideConfig.WorldConfig.ShadingConfig config = ChlorideConfig.world.shading;
        // Reset first so a factor from the previous quad never carries over to one that returns
        // early.
        chloride$shadowyness = 0.0F;
        // With both features off, Sodium's calculation runs unchanged.
        if (config.shadowyness == 0 && !config.vanillaPaths) return;
        BlockAndTintGetter level = lightCache.getWorld();
        BlockState state = level.m_8055_(pos);
        boolean path = state.m_60734_() instanceof DirtPathBlock;

        if (path && config.vanillaPaths) {
            int[] vertices = chloride$vertices;
            for (int i = 0; i < 4; i++) {
                // Positions are stored as raw float bits because the vertex array holds ints.
                vertices[i * 8] = Float.floatToRawIntBits(quad.getX(i));
                vertices[i * 8 + 1] = Float.floatToRawIntBits(quad.getY(i));
                vertices[i * 8 + 2] = Float.floatToRawIntBits(quad.getZ(i));
            }
            ModelBlockRenderer.AmbientOcclusionFace face = chloride$vanillaFace;
            // The first call fills chloride$shape and chloride$shapeFlags from the vertices, and
            // the second reads them, so the two must stay in this order.
            Minecraft.m_91087_().m_91289_().m_110937_().m_111039_(level, state, pos, vertices, lightFace, chloride$shape, chloride$shapeFlags);
            face.m_111167_(level, state, pos, lightFace, chloride$shape, chloride$shapeFlags, shade);
            // Only 4 entries, one per vertex, are copied into Sodium's brightness and lightmap
            // arrays.
            System.arraycopy(face.f_111149_, 0, out.br, 0, 4);
            System.arraycopy(face.f_111150_, 0, out.lm, 0, 4);
            // Cancelling skips Sodium's calculation, which would otherwise overwrite out.
            ci.cancel();
            return;
        }

        // With onlyPaths set, only paths get the factor, and m_76178_ of the block's fluid state
        // must also be true. Example: a shadowyness of 40 stores 0.4.
        if ((path || !config.onlyPaths) && state.m_60819_().m_76178_()) {
            chloride$shadowyness = config.shadowyness / 100.0F;
        }
    }

    @ModifyExpressionValue(method = {"applyParallelFace", "applyNonParallelFace"}, require = 2, at = @At(value = "INVOKE", target = "Lme/jellysquid/mods/sodium/client/model/light/smooth/AoNeighborInfo;getDepth(FFF)F"))
    private float modify$depth(float depth) {
        float shadowyness = chloride$shadowyness;
        // Example: depth 0.25 with factor 0.4 becomes 0.25 + 0.75 × 0.4 = 0.55, and a factor of 1
        // turns every depth into 1. A depth for which Mth.m_14033_(depth, 0) is true is left
        // unchanged.
        return shadowyness == 0.0F || Mth.m_14033_(depth, 0.0F) ? depth : depth + (1.0F - depth) * shadowyness;
    }
}
