/*
 * Groups mixins that strip block-entity rendering from beds and chests when the matching
 * ChlorideConfig.fastBlocks flags are on. For those blocks, method_9604 is made to return
 * class_2464.field_11458, the renderer lookup in class_824 returns null, and for chests the ticker
 * is removed. Every chest change also requires FastBlocks.canUseOnChests(), while beds depend only
 * on their flag. The config flags are read on each call, so toggling them takes effect without
 * re-injecting.
 */
package me.elrevan.chloride.mixins.impl;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.FastBlocks;

import net.minecraft.class_1937;
import net.minecraft.class_2244;
import net.minecraft.class_2281;
import net.minecraft.class_2336;
import net.minecraft.class_2350;
import net.minecraft.class_2464;
import net.minecraft.class_2586;
import net.minecraft.class_2587;
import net.minecraft.class_2591;
import net.minecraft.class_2595;
import net.minecraft.class_2611;
import net.minecraft.class_2646;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_5558;
import net.minecraft.class_824;
import net.minecraft.class_827;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class FastBlocksMixins {

    @Mixin(class_2244.class)
    public abstract static class BedMixin extends class_4970 {
        /**
         * This constructor exists only because class_4970 has no no-argument constructor; the
         * mixin merges into class_2244 and is never constructed itself.
         */
        public BedMixin(class_4970.class_2251 pProperties) {
            super(pProperties);
        }

        /**
         * Injecting at RETURN lets the original method run first, then overrides its result only
         * when the bed flag is on.
         */
        @Inject(method = "method_9604", at = @At("RETURN"), cancellable = true)
        private void inject$replaceRenderShape(class_2680 state, CallbackInfoReturnable<class_2464> cir) {
            if (ChlorideConfig.fastBlocks.beds)
                cir.setReturnValue(class_2464.field_11458);
        }

        @Override
        public boolean method_9522(class_2680 state, class_2680 stateFrom, class_2350 direction) {
            return ChlorideConfig.fastBlocks.beds && stateFrom.method_26204() instanceof class_2244;
        }
    }


    @Mixin({class_2281.class, class_2336.class})
    public static class ChestsMixin {

        // A null ticker means chests and the other target block tick nothing. HEAD plus cancel
        // skips the original lookup entirely.
        @Inject(method = "method_31645", at = @At("HEAD"), cancellable = true)
        private <T extends class_2586> void inject$removeTicker(class_1937 level, class_2680 state, class_2591<T> type, CallbackInfoReturnable<class_5558<T>> cir) {
            if (FastBlocks.canUseOnChests() && ChlorideConfig.fastBlocks.chests)
                cir.setReturnValue(null);
        }

        @Inject(method = "method_9604", at = @At("HEAD"), cancellable = true)
        private void inject$replaceRenderShape(class_2680 state, CallbackInfoReturnable<class_2464> cir) {
            if (FastBlocks.canUseOnChests() && ChlorideConfig.fastBlocks.chests)
                cir.setReturnValue(class_2464.field_11458);
        }
    }

    @Mixin(class_824.class)
    public static class TileRenderMixin {
        @Inject(method = "method_3550", at = @At("HEAD"), cancellable = true)
        private <E extends class_2586> void inject$disableRenderer(E blockEntity, CallbackInfoReturnable<class_827<E>> cir) {
            Class<?> beClass = blockEntity.getClass();
            // An exact class comparison is used, so subclasses of these block-entity types are not
            // matched and keep their renderer.
            if (ChlorideConfig.fastBlocks.chests && FastBlocks.canUseOnChests() && (beClass == class_2595.class || beClass == class_2646.class || beClass == class_2611.class))
                cir.setReturnValue(null);

            // This is a separate check, so it still applies when the chest condition did not
            // match.
            if (ChlorideConfig.fastBlocks.beds && beClass == class_2587.class)
                cir.setReturnValue(null);
        }
    }
}
