package me.elrevan.chloride.mixins.impl;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.Overlay;

import net.minecraft.class_310;
import net.minecraft.class_5962;
import net.minecraft.class_638;

import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_310.class)
public abstract class OverlayMixin {
    @Shadow private static int field_1738;
    @Shadow public class_638 field_1687;
    @Shadow private double field_37856;

    /**
     * Holds the value from the swallowed write below until inject$getGPU copies it back.
     */
    @Unique private double chloride$gpuUsage = 0.0D;

    /**
     * Enables the debug data path when the overlay shows GPU details.
     * @return the vanilla value when {@code class_310#field_1687 == null}, otherwise also true when the GPU detail is enabled in config
     */
    @Redirect(method = "method_1523", at = @At(
            value = "INVOKE",
            target = "Lnet/minecraft/class_5962;method_34773()Z"
    ))
    private boolean redirect$renderDebug(class_5962 instance) {
        // With no level loaded, the vanilla result passes through untouched.
        if (field_1687 == null) return instance.method_34773();
        return ChlorideConfig.overlay.fps.systemDetails.gpu() || instance.method_34773();
    }

    /**
     * Caches the gpu data
     */
    @Redirect(method = "method_1523", at = @At(
            value = "FIELD",
            target = "Lnet/minecraft/class_310;field_37856:D",
            opcode = Opcodes.PUTFIELD
    ))
    private void redirect$assign(class_310 instance, double value) {
        // The write to field_37856 is dropped here, so the field keeps its old value until the
        // restore below.
        chloride$gpuUsage = value;
    }

    /**
     * Restores the cached gpu data right after the fps field is assigned
     */
    @Inject(method = "method_1523", at = @At(
            value = "FIELD",
            target = "Lnet/minecraft/class_310;field_1738:I",
            opcode = Opcodes.PUTSTATIC,
            shift = At.Shift.AFTER
    ))
    private void inject$getGPU(boolean pRenderLevel, CallbackInfo ci) {
        // This runs only after field_1738 is written. If the method leaves earlier, the cached
        // value is not copied. pushAvgFps receives the freshly assigned value.
        field_37856 = chloride$gpuUsage;
        Overlay.pushAvgFps(field_1738);
    }
}
