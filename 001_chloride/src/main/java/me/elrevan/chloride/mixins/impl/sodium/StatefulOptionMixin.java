/*
 * Decides once, when a StatefulOption is constructed, whether its id is locked according to
 * SaltyOptions. After that it cancels every modifyValue call on a locked option, so the stored
 * value never changes.
 */
package me.elrevan.chloride.mixins.impl.sodium;

import me.elrevan.chloride.forge.sodium.client.config.structure.StatefulOption;
import me.elrevan.chloride.impl.sodium.salty.SaltyOptions;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(StatefulOption.class)
public class StatefulOptionMixin {
  /**
   * False by default and set only when the constructor returns, so the lock state is fixed for the
   * life of the option.
   */
  @Unique private boolean chloride$locked;

  @Inject(method = "<init>", at = @At("RETURN"))
  private void chloride$resolveLock(CallbackInfo ci) {
    // Runs at RETURN so the id is read once the constructor has finished.
    chloride$locked = SaltyOptions.locked(((OptionAccessor) this).chloride$id());
  }

  @Inject(method = "modifyValue", at = @At("HEAD"), cancellable = true)
  private void chloride$refuseLocked(Object value, CallbackInfo ci) {
    // Cancelling at HEAD skips the whole method body and discards the new value.
    if (chloride$locked) ci.cancel();
  }
}
