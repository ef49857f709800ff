package me.elrevan.chloride.impl;

import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.class_12316;

/**
 * Which weather effects stay on, as set in the config. Every check is true only while the weather
 * switch itself is on.
 */
public final class Weather {
    private Weather() {
    }

    /** Whether precipitation should still darken the sky and fade light. */
    public static boolean darkens() {
        var config = ChlorideConfig.world.weather;
        // Both flags must be on; flashes() and sounds() follow the same rule.
        return config.enabled && config.darkening;
    }

    /** Whether lightning should still flash the sky. */
    public static boolean flashes() {
        var config = ChlorideConfig.world.weather;
        return config.enabled && config.flash;
    }

    /** Whether lightning should still make thunder. */
    public static boolean sounds() {
        var config = ChlorideConfig.world.weather;
        return config.enabled && config.sound;
    }

    /**
     * A {@link class_12316.class_12317} decorator that forwards the wrapped levels while darkening is on
     * and reports 0 for both otherwise.
     */
    public record Darkening(class_12316.class_12317 levels) implements class_12316.class_12317 {
        @Override
        public float method_76433() {
            // darkens() is read on every call rather than once at construction, so a config change
            // shows on the next call without a new decorator.
            return darkens() ? levels.method_76433() : 0f;
        }

        @Override
        public float method_76435() {
            return darkens() ? levels.method_76435() : 0f;
        }
    }
}
