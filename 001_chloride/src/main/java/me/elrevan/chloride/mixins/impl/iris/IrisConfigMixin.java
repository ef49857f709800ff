/*
 * Hooks the start of Iris's late Sodium config registration so that IrisShaders.integrate receives
 * the same ConfigBuilder before any of the method's own code runs.
 */
package me.elrevan.chloride.mixins.impl.iris;

import me.elrevan.chloride.impl.sodium.IrisShaders;

import net.caffeinemc.mods.sodium.api.config.structure.ConfigBuilder;
import net.irisshaders.iris.compat.sodium.config.IrisConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(IrisConfig.class)
public class IrisConfigMixin {
    /**
     * The callback never cancels, so Iris's own registration still runs after the integration.
     */
    @Inject(method = "registerConfigLate", at = @At("HEAD"))
    private void chloride$integrateShaders(ConfigBuilder builder, CallbackInfo ci) {
        IrisShaders.integrate(builder);
    }
}
