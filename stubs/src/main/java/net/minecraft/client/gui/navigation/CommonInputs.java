// Stand-in for the game: the keys that activate a focused widget.
package net.minecraft.client.gui.navigation;

import org.lwjgl.glfw.GLFW;

public final class CommonInputs {
    private CommonInputs() {}

    public static boolean m_278691_(int keyCode) {
        return keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_SPACE || keyCode == GLFW.GLFW_KEY_KP_ENTER;
    }
}
