package me.elrevan.chloride.forge.sodium.client.gui.widgets;

import me.elrevan.chloride.forge.sodium.client.util.Dim2i;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

public class KeyBoundButtonWidget extends FlatButtonWidget {
    private final int key; // GLFW keycode
    private final Component shortcutLabel;

    public KeyBoundButtonWidget(Dim2i dim, Component label, Runnable action, boolean drawBackground, boolean leftAlign, int key) {
        super(dim, label, action, drawBackground, leftAlign);
        this.key = key;

        String text = label.getString();
        // The keycode is cast straight to a char, so it only matches letters whose GLFW code
        // equals the uppercase ASCII letter, e.g. GLFW_KEY_P is 80, which is 'P'.
        char letter = (char)key;
        char lowerLetter = Character.toLowerCase(letter);
        int match = -1;
        for (int i = 0; i < text.length() && match < 0; i++) {
            // first case-insensitive occurrence of the shortcut letter in the label
            if (Character.toLowerCase(text.charAt(i)) == lowerLetter) match = i;
        }

        // When the letter is found, only its first occurrence is underlined, e.g. "Apply" with 'P'
        // gives "A", an underlined "p", then "ply".
        this.shortcutLabel = match < 0 ? // letter not in the label: append it
            Component.m_237119_()
                .m_7220_(label)
                .m_130946_(" [").m_7220_(Component.m_237113_(String.valueOf(letter)).m_130940_(ChatFormatting.UNDERLINE)).m_130946_("]") :
            Component.m_237113_(text.substring(0, match)).m_7220_(
                Component.m_237113_(text.substring(match, match + 1)).m_130940_(ChatFormatting.UNDERLINE)
            ).m_130946_(text.substring(match + 1));
    }


    /**
     * Return the label to use depending if the ALT key is down
     * @return a final label to use
     */
    @Override @Nullable
    protected Component getRenderedLabel() {
        // The shortcut hint is shown only on enabled buttons, so disabled ones keep the plain
        // label.
        return isEnabled() && Screen.m_96639_() ? shortcutLabel : super.getRenderedLabel();
    }


    /**
     * Try to activate the accelerator
     * @param keyCode the key code
     * @param modifiers Keyboard modifiers flags
     * @return true if the action was run
     */
    public boolean tryActivateShortcut(int keyCode, int modifiers) {

        // ALT KEY IS NEEDED
        if (isEnabled() && isVisible() && (modifiers & GLFW.GLFW_MOD_ALT) != 0) {
            // CORRECT KEY IS PRESSED
            if (keyCode == key) {
                doAction();
                return true;
            }
        }

        return false; // can't process any action due is disabled or hidden, or simply diff the keycode
    }
}
