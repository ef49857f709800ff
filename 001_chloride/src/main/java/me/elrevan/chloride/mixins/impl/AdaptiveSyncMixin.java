/*
 * Changes the interval that Window.m_85409_ passes to glfwSwapInterval, leaving every other part
 * of that method as it is.
 */
package me.elrevan.chloride.mixins.impl;

import com.mojang.blaze3d.platform.Window;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.AdaptiveSync;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/** The adaptive vsync mode, joined where the game sets the window's vsync. */
@Mixin(Window.class)
public class AdaptiveSyncMixin {
    /**
     * remap = false because the target is the GLFW binding itself, whose name is not remapped. -1
     * is the negative interval that asks GLFW for adaptive swapping.
     */
    @ModifyArg(method = "m_85409_", at = @At(value = "INVOKE", target = "Lorg/lwjgl/glfw/GLFW;glfwSwapInterval(I)V", remap = false))
    private int chloride$adaptiveInterval(int interval) {
        // Only while vsync is on and the adaptive mode is chosen is the driver probed; where it has
        // the tear control extension, the window asks for the adaptive swap interval.
        return interval != 0 && ChlorideConfig.fullscreen.adaptiveSync && AdaptiveSync.supported() ? -1 : interval;
    }
}
