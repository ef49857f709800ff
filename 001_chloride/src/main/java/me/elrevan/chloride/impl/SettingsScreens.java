/*
 * Maps each settings style to the screen that shows it and steps through the styles in declaration
 * order. next stores the following style in the config, writes the config to disk, then replaces
 * the current screen with a new screen of that style. The order of the Style constants is
 * therefore the order in which users cycle.
 */
package me.elrevan.chloride.impl;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.sodium.screens.ChlorideSettingsScreen;
import me.elrevan.chloride.impl.sodium.screens.PopuliSettingsScreen;
import me.elrevan.chloride.impl.sodium.screens.ReeseSettingsScreen;
import me.elrevan.chloride.impl.sodium.screens.VanillaSettingsScreen;
import me.jellysquid.mods.sodium.client.gui.SodiumOptionsGUI;

import net.minecraft.client.Minecraft;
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

    /**
     * Opens the style after {@code style} (wrapping round to the first) in place of the current
     * screen, and keeps the choice in the config.
     */
    public static void next(Style style, Screen previous) {
        var styles = Style.values();
        // The modulo wraps the last style to the first: VANILLA, ordinal 4 of 5, gives 0, which is
        // SODIUM.
        var next = styles[(style.ordinal() + 1) % styles.length];
        ChlorideConfig.ui.settingsScreen = next;
        // Written before the screen is built, so the choice is on disk even if building the screen
        // throws.
        ChlorideConfig.write();
        // The caller's previous is passed on, so every style in the cycle closes back to the same
        // screen.
        Minecraft.m_91087_().m_91152_(next.screen(previous));
    }

    public enum Style {
        /** The rendering addon's own screen. */
        SODIUM("sodium"),
        CHLORIDE("chloride"),
        POPULI("populi"),
        /**
         * Its translation key is reese, and it opens ReeseSettingsScreen.
         */
        TEXTRUE("reese"),
        VANILLA("vanilla");

        private final String key;

        Style(String key) {
            this.key = key;
        }

        /** The style's name, as its screen is titled. */
        public Component title() {
            // The key is chloride.settings followed by the style's key, for example
            // chloride.settings.populi.
            return Component.m_237115_("chloride.settings." + key);
        }

        /** A new screen of this style that goes back to {@code previous} when closed. */
        public Screen screen(Screen previous) {
            // A switch expression over the enum must be exhaustive, so a new constant without a
            // case here fails to compile.
            return switch (this) {
                case SODIUM -> new SodiumOptionsGUI(previous);
                case CHLORIDE -> new ChlorideSettingsScreen(previous);
                case POPULI -> new PopuliSettingsScreen(previous);
                case TEXTRUE -> new ReeseSettingsScreen(previous);
                case VANILLA -> new VanillaSettingsScreen(previous);
            };
        }
    }
}
