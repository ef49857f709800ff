package me.elrevan.chloride.impl;

/** The styles of the video settings screen. */
public final class SettingsScreens {
    private SettingsScreens() {}

    public enum Style {
        /** The rendering addon's own screen. */
        SODIUM,
        CHLORIDE,
        POPULI,
        TEXTRUE,
        VANILLA
    }
}
