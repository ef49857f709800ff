/*
 * Ends method_1999 of class_374 before its body runs whenever toasts are disabled as a whole, or
 * the toast's type has its own flag turned off, so that toast is dropped.
 */
package me.elrevan.chloride.mixins.impl;

import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.class_366;
import net.minecraft.class_367;
import net.minecraft.class_368;
import net.minecraft.class_370;
import net.minecraft.class_372;
import net.minecraft.class_374;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = class_374.class)
public class ToastsMixin {
    @Inject(method = "method_1999",
            at = @At(value = "HEAD"), cancellable = true)
    private void chloride$toasts(class_368 toast, CallbackInfo ci) {
        var cfg = ChlorideConfig.ui.toasts;
        // Since && binds tighter than ||, each line pairs one flag with one type; a toast of a
        // type not listed here is dropped only by the global flag.
        if (
                !cfg.enabled ||
                        !cfg.advancements && toast instanceof class_367 ||
                        !cfg.recipes && toast instanceof class_366 ||
                        !cfg.system && toast instanceof class_370 ||
                        !cfg.tutorial && toast instanceof class_372
        ) {
            ci.cancel();
        }
    }
}
