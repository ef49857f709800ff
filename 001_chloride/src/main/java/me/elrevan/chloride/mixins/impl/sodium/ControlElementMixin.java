/*
 * Wraps the label-drawing call inside ControlElement's method_25394 so that a label is accented
 * only when its element sits in a SettingsList, is hovered and its option is enabled. The shadowed
 * list, theme and getOption supply those checks and the accent colour, and every other case draws
 * as before.
 */
package me.elrevan.chloride.mixins.impl.sodium;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import me.elrevan.chloride.impl.sodium.controls.SettingsList;

import net.caffeinemc.mods.sodium.client.config.structure.Option;
import net.caffeinemc.mods.sodium.client.gui.ColorTheme;
import net.caffeinemc.mods.sodium.client.gui.options.control.AbstractOptionList;
import net.caffeinemc.mods.sodium.client.gui.options.control.ControlElement;
import net.minecraft.class_124;
import net.minecraft.class_332;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(ControlElement.class)
public abstract class ControlElementMixin {
  @Shadow @Final protected AbstractOptionList list;
  @Shadow @Final protected ColorTheme theme;

  @Shadow public abstract Option getOption();

  @WrapOperation(
      method = "method_25394",
      at = @At(value = "INVOKE", target = "Lnet/caffeinemc/mods/sodium/client/gui/options/control/ControlElement;drawString(Lnet/minecraft/class_332;Ljava/lang/String;III)V")
  )
  private void chloride$accentHoveredLabel(ControlElement self, class_332 graphics, String label, int x, int y, int color, Operation<Void> original) {
    // If any one condition fails, the original arguments are forwarded untouched, so the label
    // keeps its normal colour.
    if (!(list instanceof SettingsList) || !self.isHovered() || !getOption().isEnabled()) {
      original.call(self, graphics, label, x, y, color);
      return;
    }
    // Strips every occurrence of class_124.field_1068's string form from the label and swaps the
    // colour argument for theme.theme, while x and y pass through.
    original.call(self, graphics, label.replace(class_124.field_1068.toString(), ""), x, y, theme.theme);
  }
}
