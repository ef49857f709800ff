/*
 * Sorts animated world sprites into six groups and reports whether each group's animation is
 * switched on in the config. kind() picks a group from the last segment of a sprite's resource
 * path, and Kind.enabled() checks that group against the config.
 */
package me.elrevan.chloride.impl;

import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.resources.ResourceLocation;

/**
 * Per-group switches for the world texture animations.
 */
public final class TextureAnimations {
    private TextureAnimations() {}

    public enum Kind {
        WATER,
        LAVA,
        FIRE,
        PORTAL,
        SCULK,
        OTHER;

        public boolean enabled() {
            ChlorideConfig.WorldConfig.AnimationsConfig animations = ChlorideConfig.world.animations;
            // The master switch overrides every group flag, so while it is off each kind reports
            // disabled.
            if (!animations.enabled) return false;

            return switch (this) {
                case WATER -> animations.water;
                case LAVA -> animations.lava;
                case FIRE -> animations.fire;
                case PORTAL -> animations.portal;
                case SCULK -> animations.sculk;
                case OTHER -> animations.other;
            };
        }
    }

    /** Resolves a sprite to its {@link Kind} by the file name of its resource path, e.g. block/water_flow. */
    public static Kind kind(ResourceLocation resource) {
        var path = resource.m_135815_();
        // With no slash, lastIndexOf gives -1, so the whole path becomes the name;
        // "block/lava_flow" gives "lava_flow".
        var name = path.substring(path.lastIndexOf('/') + 1);
        return switch (name) {
            case "water_still", "water_flow" -> Kind.WATER;
            case "lava_still", "lava_flow" -> Kind.LAVA;
            case "nether_portal" -> Kind.PORTAL;
            default -> {
                // Sculk is tested first, so a name containing both "sculk" and "fire" counts as
                // SCULK.
                if (name.contains("sculk")) yield Kind.SCULK;
                if (name.contains("fire")) yield Kind.FIRE;
                yield Kind.OTHER;
            }
        };
    }
}
