/*
 * Adapts Sodium's video settings screen to a selectable settings style. On each rebuild, the
 * search widget is moved right, and later width updates shrink it by the same amount, so a style
 * switch button fits at the screen's origin. That button is added after rebuild finishes. Screen
 * creation is intercepted so that any configured style other than SODIUM supplies its own screen.
 */
package me.elrevan.chloride.mixins.impl.sodium;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.SettingsScreens;
import me.elrevan.chloride.impl.sodium.controls.StyleSwitchButton;

import net.caffeinemc.mods.sodium.client.config.structure.OptionPage;
import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.class_437;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyArg;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(VideoSettingsScreen.class)
public class VideoSettingsScreenMixin {
    @Shadow @Final private class_437 prevScreen;

    // Moves the search bar right to leave room for the style switch button
    @ModifyArg(method = "rebuild", at = @At(value = "INVOKE", target = "Lnet/caffeinemc/mods/sodium/client/gui/widgets/SearchWidget;<init>(Ljava/util/function/Consumer;Lnet/caffeinemc/mods/sodium/client/util/Dim2i;)V"), index = 1)
    @SuppressWarnings("ConstantConditions")
    private Dim2i chloride$shiftSearchBar(Dim2i dim) {
        // The 25 is the 20-wide button plus a 5 gap. For example, x 10 and width 200 become x 35
        // and width 175, so the right edge does not move.
        var shift = 25;
        return new Dim2i(dim.x() + shift, dim.y(), dim.width() - shift, dim.height());
    }

    // Keeps the search bar width in step with the shift applied on rebuild
    @ModifyArg(method = "updateSearchWidgetWidth", at = @At(value = "INVOKE", target = "Lnet/caffeinemc/mods/sodium/client/gui/widgets/SearchWidget;updateWidgetWidth(I)V"))
    @SuppressWarnings("ConstantConditions")
    private int chloride$shrinkSearchBar(int width) {
        var buttonWidth = 20;
        var gap = 5;
        // This subtracts the same 25 as the rebuild shift, so a width of 200 becomes 175.
        return width - buttonWidth - gap;
    }

    @Inject(method = "createScreen(Lnet/minecraft/class_437;Lnet/caffeinemc/mods/sodium/client/config/structure/OptionPage;)Lnet/minecraft/client/gui/screens/Screen;", at = @At("HEAD"), cancellable = true)
    private static void chloride$openStyledScreen(class_437 currentScreen, OptionPage currentPage, CallbackInfoReturnable<Screen> cir) {
        var style = ChlorideConfig.ui.settingsScreen;
        // With SODIUM selected, Sodium's own method runs unchanged. Any other style cancels it and
        // returns that style's screen, built from the current screen.
        if (style != SettingsScreens.Style.SODIUM) {
            cir.setReturnValue(style.screen(currentScreen));
        }
    }

    @Inject(method = "rebuild", at = @At("TAIL"))
    private void chloride$styleButton(CallbackInfo ci) {
        var self = (VideoSettingsScreen) ((Object) this);
        // The button takes the 20 by 20 space at the screen's origin, inside the strip freed by
        // the shifted search bar. It is marked SODIUM as the style now shown and receives
        // prevScreen.
        var pos = new me.elrevan.chloride.forge.sodium.client.util.Dim2i(self.getX(), self.getY(), 20, 20);
        self.method_37063(new StyleSwitchButton(pos, SettingsScreens.Style.SODIUM, prevScreen));
    }
}
