/*
 * Maps the option from f_91066_.m_231817_() plus ChlorideConfig.fullscreen.adaptiveSync onto OFF,
 * ON or ADAPTIVE, and mode(Mode) writes all three places back: the config flag, the option and the
 * window.
 */
package me.elrevan.chloride.impl;

import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.client.Minecraft;

import org.lwjgl.glfw.GLFW;

public class AdaptiveSync {
    public enum Mode {
        OFF,
        ON,
        ADAPTIVE
    }

    /**
     * 0 means not checked yet, 1 supported, -1 not; a race between threads only repeats the GLFW
     * check.
     */
    private static volatile int supported;

    /**
     * check for the swap control tear extension, cached after the first call
     * @return true if adaptive sync is supported
     */
    public static boolean supported() {
        int supp = supported;
        if (supp == 0) {
            supported = supp = GLFW.glfwExtensionSupported("WGL_EXT_swap_control_tear")
                || GLFW.glfwExtensionSupported("GLX_EXT_swap_control_tear")
                ? 1 : -1;
        }

        return supp == 1;
    }

    public static Mode mode() {
        if (!Minecraft.m_91087_().f_91066_.m_231817_().m_231551_()) return Mode.OFF;
        return ChlorideConfig.fullscreen.adaptiveSync ? Mode.ADAPTIVE : Mode.ON;
    }

    public static void mode(Mode next) {
        Minecraft mc = Minecraft.m_91087_();
        // ADAPTIVE needs the option on too, so both flags are set.
        ChlorideConfig.fullscreen.adaptiveSync = next == Mode.ADAPTIVE;

        mc.f_91066_.m_231817_().m_231514_(next != Mode.OFF);
        mc.m_91268_().m_85409_(next != Mode.OFF);
    }
}
