/*
 * Tags each ticker created for a block atlas sprite with an animation kind, then has that ticker
 * check the kind each time it would advance or draw. When the kind reports disabled, it skips
 * both. SpriteMixin writes the kind through ISpriteTicker, which TickerMixin adds to the ticker
 * class. Tickers from other atlases keep a null kind and run unchanged.
 */
package me.elrevan.chloride.mixins.impl;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import me.elrevan.chloride.api.ISpriteTicker;
import me.elrevan.chloride.impl.TextureAnimations;

import net.minecraft.class_1058;
import net.minecraft.class_2960;
import net.minecraft.class_7764;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class TextureAnimationsMixins {

    /** Tags the tickers of block atlas sprites with their animation kind. */
    @Mixin(class_1058.class)
    public static class SpriteMixin {
        @Shadow @Final private class_2960 field_40552;
        @Shadow @Final private class_7764 field_40553;

        /**
         * Only sprites whose field_40552 equals this identifier are tagged.
         */
        @Unique private static final class_2960 chloride$BLOCK_ATLAS = class_2960.method_60656("textures/atlas/blocks.png");

        @ModifyExpressionValue(method = "method_76319", at = @At(value = "INVOKE",
                target = "Lnet/minecraft/class_7764;method_45818(Lcom/mojang/blaze3d/buffers/GpuBufferSlice;I)Lnet/minecraft/class_7764$class_12298;"))
        private class_7764.class_12298 chloride$tagTicker(class_7764.class_12298 ticker) {
            // The kind is set once, as the ticker returned by method_45818 leaves the sprite; the
            // ticker itself is returned unchanged either way.
            if (ticker instanceof ISpriteTicker tagged && field_40552.equals(chloride$BLOCK_ATLAS)) {
                // The kind is looked up from field_40553.method_45816() through
                // TextureAnimations.kind.
                tagged.chloride$kind(TextureAnimations.kind(field_40553.method_45816()));
            }
            return ticker;
        }
    }

    /** Freezes the ticker and skips its draw when its kind is disabled. */
    @Mixin(targets = "net/minecraft/class_7764$class_12298")
    public static class TickerMixin implements ISpriteTicker {
        /**
         * Stays null for untagged tickers, and both injections below treat null as "leave vanilla
         * behaviour".
         */
        @Unique private TextureAnimations.Kind chloride$kind;

        @Override public void chloride$kind(TextureAnimations.Kind kind) { chloride$kind = kind; }

        @Inject(method = "method_76307", at = @At("HEAD"), cancellable = true)
        private void chloride$freeze(CallbackInfo ci) {
            // Cancelling at HEAD skips the whole advance, so the frame stays where it was and
            // resumes from there once the kind is enabled again.
            if (chloride$kind != null && !chloride$kind.enabled()) ci.cancel();
        }

        @Inject(method = "method_76310", at = @At("HEAD"), cancellable = true)
        private void chloride$skipDraw(CallbackInfoReturnable<Boolean> cir) {
            // Returning false replaces the original result without running its body, so no draw
            // happens for that call.
            if (chloride$kind != null && !chloride$kind.enabled()) cir.setReturnValue(false);
        }
    }
}
