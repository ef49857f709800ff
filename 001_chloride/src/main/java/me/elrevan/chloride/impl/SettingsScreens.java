package me.elrevan.chloride.impl;

import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/** The styles of the video settings screen. */
public final class SettingsScreens {
    private SettingsScreens() {}

    /**
     * Whether the styled screens are in use: only they show the options the extended builder
     * adds, so the addon's own screen ({@link Style#SODIUM}) offers no extension.
     */
    public static boolean extended() {
        return ChlorideConfig.ui.settingsScreen != Style.SODIUM;
    }

    public enum Style {
        /** The rendering addon's own screen. */
        SODIUM("sodium"),
        CHLORIDE("chloride"),
        POPULI("populi"),
        TEXTRUE("reese"),
        VANILLA("vanilla");

        private final String key;

        Style(String key) {
            this.key = key;
        }

        /** The style's name, as its screen is titled. */
        public Component title() {
            return Component.m_237115_("chloride.settings." + key);
        }

        /** The style's screen, returning to {@code previous}; the styled screens are not built yet. */
        public Screen screen(Screen previous) {
            return null;
        }
    }
}
