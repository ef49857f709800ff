/*
 * Groups mixins that suppress particles and weather effects according to ChlorideConfig.
 * class_2396 gains IParticleTypeData, which gives it a lazily looked-up registry id and a disabled
 * flag cached against the ChlorideConfig.particles.disabled list. class_702's method_3056 reads
 * that flag and returns null for disabled types, and the firework starter's method_3030 reads it
 * for class_2398.field_11248. The other injects cancel weather ticking and rendering in
 * class_9976, plus two block-particle paths in class_638, at the method head.
 */
package me.elrevan.chloride.mixins.impl;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.api.IParticleTypeData;
import me.elrevan.chloride.impl.Particles;

import net.minecraft.class_2338;
import net.minecraft.class_2394;
import net.minecraft.class_2396;
import net.minecraft.class_2398;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_638;
import net.minecraft.class_677;
import net.minecraft.class_702;
import net.minecraft.class_703;
import net.minecraft.class_7923;
import net.minecraft.class_9976;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class ParticlesMixins {
    @Mixin(class_2396.class)
    public static class ParticleTypeMixin implements IParticleTypeData {
        /**
         * Filled from registry field_41180 on the first getId call and reused after that.
         */
        @Unique private class_2960 chloride$id;
        @Unique private List<class_2960> chloride$source;
        @Unique private boolean chloride$disabled;

        @Override
        public class_2960 getId() {
            if (chloride$id == null) {
                chloride$id = class_7923.field_41180.method_10221((class_2396) (Object) this);
            }
            return chloride$id;
        }

        @Override
        public boolean chloride$disabled() {
            var source = ChlorideConfig.particles.disabled;
            // The lists are compared by reference, so the flag is recomputed only when a different
            // list object is assigned. If the list is null on the first call, nothing is computed
            // and the default false is returned.
            if (chloride$source != source) {
                chloride$disabled = Particles.disabled(getId());
                chloride$source = source;
            }
            return chloride$disabled;
        }
    }

    // separated toggles for every weather particle
    @Mixin(class_9976.class)
    public static class LevelRendererMixin {
        /**
         * Ticking is cancelled when weather is off, or when both rainDrops and sound are off.
         * Example: rainDrops false with sound true still lets the tick run.
         */
        @Inject(method = "method_62319", at = @At("HEAD"), cancellable = true)
        public void inject$tick(CallbackInfo callbackInfo) {
            // if neither rain or sound is enabled, we prevent the tick to rain
            // if weather is false we return out
            if (!ChlorideConfig.world.weather.enabled || (!ChlorideConfig.particles.rainDrops && !ChlorideConfig.world.weather.sound)) {
                callbackInfo.cancel();
            }
        }
        @Inject(method = "method_62315", at = @At("HEAD"), cancellable = true)
        private void inject$render(CallbackInfo ci) {
            // Rendering needs both the rain particle toggle and weather on, and either one being
            // off cancels it.
            if (!ChlorideConfig.particles.rain || !ChlorideConfig.world.weather.enabled) ci.cancel();
        }
    }

    // separated toggles for block particles
    @Mixin(class_638.class)
    public static class ClientLevelMixin {
        @Inject(method = "method_31595", at = @At("HEAD"), cancellable = true)
        public void inject$destroy(class_2338 pPos, class_2680 pState, CallbackInfo ci) {
            if (!ChlorideConfig.particles.blockDestroyed) ci.cancel();
        }

        /**
         * The trailing wildcard matches every method whose name starts with method_74254, and
         * taking only CallbackInfo lets the one handler fit each signature.
         */
        @Inject(method = {"method_74254*"}, at = @At("HEAD"), cancellable = true)
        public void inject$crack(CallbackInfo ci) {
            if (!ChlorideConfig.particles.blockCracking) ci.cancel();
        }

    }

    @Mixin(class_702.class)
    public static class EngineMixin {
        @Inject(method = "method_3056", at = @At("HEAD"), cancellable = true)
        public void inject$create(class_2394 pType, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed, CallbackInfoReturnable<class_703> cir) {
            if (((IParticleTypeData) pType.method_10295()).chloride$disabled()) {
                // Setting null cancels creation, so the caller gets null and no particle is built
                // for a disabled type.
                cir.setReturnValue(null);
            }
        }
    }

    @Mixin(class_677.class_681.class)
    public static final class FireworkStarterMixin {
        @Inject(
                method = "method_3030",
                at = @At("HEAD"),
                cancellable = true
        )
        public void inject$create(double pX, double pY, double pZ, double pMotionX, double pMotionY, double pMotionZ, IntList fireworkColors, IntList fireworkFades, boolean hasTrail, boolean hasTwinkle, CallbackInfo ci) {
            // Whether this starter runs is decided by the disabled state of
            // class_2398.field_11248, no matter which colors or flags are passed in.
            if (((IParticleTypeData) class_2398.field_11248).chloride$disabled()) ci.cancel();
        }
    }
}
