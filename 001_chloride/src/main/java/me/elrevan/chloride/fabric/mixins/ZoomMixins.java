/*
 * Applies zoom by rewriting the renderer's returned field of view and by taking over mouse-wheel
 * scrolling, each only while Zoom.canUseZoom holds.
 */
package me.elrevan.chloride.fabric.mixins;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.Zoom;

import net.minecraft.class_312;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

public class ZoomMixins {
  @Mixin(value = class_757.class)
  public static class GameRendererMixin {
    @ModifyReturnValue(method = "method_3196", at = @At("RETURN"))
    private double chloride$zoom(double fov) {
      return Zoom.canUseZoom() ? Zoom.zoom(fov) : fov;
    }
  }

  @Mixin(value = class_312.class)
  public static class MouseMixin {
    @Inject(method = "method_1598(JDD)V", at = @At("HEAD"), cancellable = true)
    private void chloride$zoomScroll(long window, double xOffset, double yOffset, CallbackInfo ci) {
      // Unlike the field-of-view hook, this also requires the zoom config flag.
      if (!Zoom.canUseZoom() || !ChlorideConfig.zoom.enabled) return;
      // Scrolling is cancelled only when Zoom.scroll reports it used the wheel step; otherwise the
      // normal scroll handling still runs.
      if (Zoom.scroll(yOffset)) ci.cancel();
    }
  }
}
