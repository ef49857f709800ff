/*
 * Culls leaf blocks whose every side is hidden, on two render paths. On the block renderer path,
 * the quads from the second getGeometry call in renderModel are replaced by an empty list when the
 * shared occlusion cache says no side of a leaves block should be drawn. On the Indigo render
 * context path, the answer of isFaceCulled for a null face becomes true when isFaceCulled is true
 * for every direction. Both paths leave results unchanged when the leaves culling mode is OFF.
 */
package me.elrevan.chloride.mixins.impl.leaves_culling;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;
import com.llamalad7.mixinextras.sugar.Local;

import java.util.List;

import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockOcclusionCache;
import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderContext;
import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderer;
import me.jellysquid.mods.sodium.client.util.DirectionUtil;
import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.LeavesCulling;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.LeavesBlock;

import org.embeddedt.embeddium.render.frapi.IndigoBlockRenderContext;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = BlockRenderer.class, remap = false)
public abstract class BuriedLeavesMixin {

    /**
     * Sodium's occlusion cache for this renderer, queried once per side below with the block's own
     * state, slice and position.
     */
    @Shadow
    @Final
    private BlockOcclusionCache occlusionCache;

    /**
     * ordinal = 1 picks only the second getGeometry call in renderModel, and ctx is renderModel's
     * own BlockRenderContext argument.
     */
    @ModifyExpressionValue(method = "renderModel", at = @At(value = "INVOKE", ordinal = 1,
            target = "Lme/jellysquid/mods/sodium/client/render/chunk/compile/pipeline/BlockRenderer;getGeometry(Lme/jellysquid/mods/sodium/client/render/chunk/compile/pipeline/BlockRenderContext;Lnet/minecraft/core/Direction;)Ljava/util/List;"))
    // Prevent rendering hidden leaf blocks
    private List<BakedQuad> chloride$cullBuriedLeaves(List<BakedQuad> quads, @Local(argsOnly = true) BlockRenderContext ctx) {
        // An empty list has nothing to cull, and with the mode OFF every list passes through as
        // Sodium built it.
        if (quads.isEmpty() || ChlorideConfig.world.leavesCulling == LeavesCulling.Mode.OFF)
            return quads;

        if (ctx.state().m_60734_() instanceof LeavesBlock) {
            // Skip rendering the model if all faces are occluded
            for (var dir : DirectionUtil.ALL_DIRECTIONS) {
                // One drawable side is enough to keep the whole list, so the loop stops at the
                // first visible direction.
                if (occlusionCache.shouldDrawSide(ctx.state(), ctx.localSlice(), ctx.pos(), dir))
                    return quads;
            }

            // Reached only when shouldDrawSide was false for all directions, so no quad of this
            // block is drawn.
            return List.of();
        }

        return quads;
    }

    /**
     * Indigo answers culling per face, so here a null face is treated as culled only when every
     * real face is culled.
     */
    @Mixin(value = IndigoBlockRenderContext.class, remap = false)
    public static abstract class Indigo {

        @Shadow
        private BlockRenderContext currentContext;

        @Shadow
        public abstract boolean isFaceCulled(@Nullable Direction face);

        @ModifyReturnValue(method = "isFaceCulled", at = @At("RETURN"))
        // Prevent rendering hidden leaf blocks
        private boolean chloride$cullBuriedLeaves(boolean culled, @Nullable Direction face) {
            if (!culled && face == null && ChlorideConfig.world.leavesCulling != LeavesCulling.Mode.OFF) {
                if (currentContext.state().m_60734_() instanceof LeavesBlock) {
                    // Skip quads completely if all faces are occluded
                    for (var dir : DirectionUtil.ALL_DIRECTIONS) {
                        // This call passes a non-null direction, so this handler returns the
                        // original result for it and does not recurse.
                        if (!isFaceCulled(dir))
                            return false;
                    }

                    // Every direction was culled, so the null-face quads are skipped too.
                    return true;
                }
            }

            return culled;
        }

    }

}
