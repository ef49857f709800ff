/*
 * Two mixins route leaf face culling through LeavesCulling.shallow, so a face that would be culled
 * stays drawn when that check reports shallow leaves. The Sodium mixin changes the culling result
 * inside shouldDrawSide. The vanilla mixin changes the return value of the class_778 face check.
 * Both pass the shallow test the block state, level, a position and the face direction.
 */
package me.elrevan.chloride.mixins.impl.leaves_culling;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import me.elrevan.chloride.impl.LeavesCulling;

import net.caffeinemc.mods.sodium.client.render.model.AbstractBlockRenderContext;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2397;
import net.minecraft.class_2680;
import net.minecraft.class_778;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Keeps skipped leaf faces drawn where the leaves behind them are shallow.
 */
public class LeavesDepthMixins {
    /** Sodium block rendering: undoes the side skip for shallow leaves. */
    @Mixin(AbstractBlockRenderContext.class)
    public abstract static class SodiumMixin {
        @Shadow protected class_1920 level;
        @Shadow protected class_2680 state;
        @Shadow protected class_2338 pos;

        /**
         * A scratch instance is created once per render context and reused by every shallow check,
         * where the vanilla path passes null instead.
         */
        @Unique private final class_2338.class_2339 chloride$cursor = new class_2338.class_2339();

        @ModifyExpressionValue(
                method = "shouldDrawSide",
                at = @At(value = "INVOKE", target = "Lnet/minecraft/class_2680;method_26187(Lnet/minecraft/class_2680;Lnet/minecraft/class_2350;)Z"))
        private boolean chloride$keepShallowLeaves(boolean skip, class_2350 facing) {
            // skip is the neighbour-culling result; it stays true only when the leaves are not
            // shallow, so shallow leaves get the face drawn.
            return skip && !LeavesCulling.shallow(state, level, pos, facing, chloride$cursor);
        }
    }

    /** Vanilla face check: draws a leaf face skipped by its neighbor when the leaves are shallow. */
    @Mixin(class_778.class)
    public static class VanillaMixin {
        @ModifyReturnValue(
                method = "method_68826(Lnet/minecraft/class_1920;Lnet/minecraft/class_2680;ZLnet/minecraft/class_2350;Lnet/minecraft/class_2338;)Z",
                at = @At("RETURN"))
        private static boolean chloride$keepShallowLeaves(boolean render, class_1920 level, class_2680 state, boolean checkSides, class_2350 face, class_2338 neighbor) {
            // A true result from the original check is never changed. A false one becomes true
            // only if the block is a class_2397, shallow holds at
            // neighbor.method_10093(face.method_10153()), and method_26187 against the neighbour's
            // state returns true.
            return render ||
                    (state.method_26204() instanceof class_2397)
                    && LeavesCulling.shallow(state, level, neighbor.method_10093(face.method_10153()), face, null)
                    && state.method_26187(level.method_8320(neighbor), face);
        }
    }
}
