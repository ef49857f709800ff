/*
 * Cancels the renderer's label-drawing method at its head whenever HideNametag.hidden reports the
 * renderer as hidden, so no name label is drawn.
 */
package me.elrevan.chloride.fabric.mixins;

import me.elrevan.chloride.impl.HideNametag;

import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_897;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_897.class)
public class NameTagToggleMixin<T extends class_1297> {
  @Inject(
      method = "method_3926",
      at = @At(value = "HEAD"),
      cancellable = true)
  private void chloride$hide(T entity, class_2561 displayName, class_4587 poseStack, class_4597 buffer, int packedLight, float partialTick, CallbackInfo ci) {
    // The double cast through Object is needed because the mixin class is not declared as a
    // subtype of the target.
    if (HideNametag.hidden((class_897<?>) (Object) this)) ci.cancel();
  }
}
