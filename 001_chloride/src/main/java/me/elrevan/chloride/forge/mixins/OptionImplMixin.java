/*
 * Adds two per-option overrides to Embeddium's OptionImpl: a lock resolved once as the option is
 * constructed, and an optional enabled supplier set through IOptionOverride. The lock wins: a
 * locked option drops every setValue call and reports itself unavailable. Otherwise a set supplier
 * decides availability, and with neither override the original isAvailable runs.
 */
package me.elrevan.chloride.forge.mixins;

import java.util.function.BooleanSupplier;

import me.jellysquid.mods.sodium.client.gui.options.OptionImpl;
import me.elrevan.chloride.api.IOptionOverride;
import me.elrevan.chloride.forge.sodium.client.config.ConfigManager;
import me.elrevan.chloride.impl.sodium.salty.SaltyOptions;

import org.embeddedt.embeddium.client.gui.options.OptionIdentifier;
import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Locks Salty options ({@link SaltyOptions#locked}) and applies enabled providers.
 * <p>The lock is read from the option's id in the constructor, so construction-time
 * callers see locked options as locked too.
 */
@Mixin(value = OptionImpl.class, remap = false, priority = 900)
public abstract class OptionImplMixin implements IOptionOverride {
    /**
     * Set only in the constructor hook, so options built earlier keep their old lock state when
     * the lock rules change.
     */
    @Unique
    private boolean chloride$locked;
    @Unique
    private @Nullable BooleanSupplier chloride$enabled;

    @Shadow
    public abstract OptionIdentifier<?> getId();

    @Override
    public void chloride$enabled(BooleanSupplier provider) {
        chloride$enabled = provider;
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    private void chloride$resolveLock(CallbackInfo ci) {
        // A null id from ConfigManager leaves the option unlocked.
        var id = ConfigManager.id(getId());
        chloride$locked = id != null && SaltyOptions.locked(id);
    }

    @Inject(method = "setValue", at = @At("HEAD"), cancellable = true)
    private void chloride$refuseLocked(Object value, CallbackInfo ci) {
        // Cancelling at the head drops the new value, so the bound setting keeps its old value.
        if (chloride$locked) ci.cancel();
    }

    @Inject(method = "isAvailable", at = @At("HEAD"), cancellable = true)
    private void chloride$available(CallbackInfoReturnable<Boolean> cir) {
        if (chloride$locked) cir.setReturnValue(false);
        else if (chloride$enabled != null) cir.setReturnValue(chloride$enabled.getAsBoolean());
    }
}
