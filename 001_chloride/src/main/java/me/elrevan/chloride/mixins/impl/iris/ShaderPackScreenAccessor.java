/*
 * Generates a setter that writes ShaderPackScreen's private optionMenuOpen flag when a screen
 * instance is cast to this interface.
 */
package me.elrevan.chloride.mixins.impl.iris;

import net.irisshaders.iris.gui.screen.ShaderPackScreen;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ShaderPackScreen.class)
public interface ShaderPackScreenAccessor {
    @Accessor("optionMenuOpen")
    void chloride$optionMenuOpen(boolean val);
}
