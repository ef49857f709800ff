/*
 * Hooks Embeddium's options screen in three places. ConfigManager.begin runs just before the
 * constructor requests the general page. ConfigManager.finish receives the built page list when
 * the constructor returns. During init, a setScreen call is routed to the configured
 * settings-screen style. After init, the screen replaces itself when another style is selected, or
 * adds a style switch button when the Sodium style is selected.
 */
package me.elrevan.chloride.forge.mixins;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.List;

import me.jellysquid.mods.sodium.client.gui.SodiumOptionsGUI;
import me.jellysquid.mods.sodium.client.gui.options.OptionPage;
import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.forge.sodium.client.config.ConfigManager;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;
import me.elrevan.chloride.impl.SettingsScreens;
import me.elrevan.chloride.impl.sodium.controls.StyleSwitchButton;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(value = SodiumOptionsGUI.class, priority = 1100, remap = false)
public class SodiumOptionsGUIMixin extends Screen {
    @Shadow
    @Final private List<OptionPage> pages;
    @Shadow
    @Final private Screen prevScreen;

    /**
     * Needed only because Screen has no no-arg constructor; Mixin does not merge this constructor
     * into the target.
     */
    private SodiumOptionsGUIMixin() {
        super(null);
    }

    @WrapOperation(method = "<init>", at = @At(value = "INVOKE",
            target = "Lme/jellysquid/mods/sodium/client/gui/SodiumGameOptionPages;general()Lme/jellysquid/mods/sodium/client/gui/options/OptionPage;"))
    private OptionPage chloride$begin(Operation<OptionPage> original) {
        ConfigManager.begin();
        return original.call();
    }

    @Inject(method = "<init>", at = @At("RETURN"))
    private void chloride$finish(Screen previous, CallbackInfo ci) {
        ConfigManager.finish(pages);
    }

    @WrapOperation(method = "init", remap = true, at = @At(value = "INVOKE", target = "Lnet/minecraft/client/Minecraft;setScreen(Lnet/minecraft/client/gui/screens/Screen;)V"))
    private void chloride$openStyle(Minecraft instance, Screen screen, Operation<Void> original) {
        var style = ChlorideConfig.ui.settingsScreen;
        // With the Sodium style the requested screen passes through unchanged; any other style
        // opens its own screen built around the screen that opened this one.
        original.call(instance, style == SettingsScreens.Style.SODIUM ? screen : style.screen(prevScreen));
    }

    /**
     * Runs after init has finished, so a screen set during init has already taken over and the
     * check below sees that result.
     */
    @Inject(method = "init", remap = true, at = @At("TAIL"))
    private void chloride$skipLegacy(CallbackInfo ci) {
        var style = ChlorideConfig.ui.settingsScreen;
        var minecraft = Minecraft.m_91087_();
        // Replace this screen if it is still the current one and another style is selected
        if (style != SettingsScreens.Style.SODIUM && minecraft.f_91080_ == this) {
            minecraft.m_91152_(style.screen(prevScreen));
        }
    }

    @Inject(method = "init", remap = true, at = @At("TAIL"))
    private void chloride$styleButton(CallbackInfo ci) {
        // As on the other generation's screen: the 20x20 style switch at the screen's origin, on
        // the addon's own screen only.
        if (ChlorideConfig.ui.settingsScreen == SettingsScreens.Style.SODIUM) {
            m_142416_(new StyleSwitchButton(new Dim2i(0, 0, 20, 20), SettingsScreens.Style.SODIUM, prevScreen));
        }
    }
}
