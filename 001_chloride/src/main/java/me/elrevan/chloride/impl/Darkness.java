/*
 * Replaces the game's lightmap refill with a darker version. updateLuminance runs before each
 * refill: it picks a depth for the level in view from the config and sets enabled when the depth
 * or the brightness setting needs the custom refill. fillLightmap then builds every pixel from the
 * same inputs the game uses, applying the shared depth. getFogColor scales a fog colour for
 * callers.
 */
package me.elrevan.chloride.impl;

import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.class_1011;
import net.minecraft.class_2874;
import net.minecraft.class_310;
import net.minecraft.class_638;
import net.minecraft.class_757;

import org.joml.Vector3fc;
import org.joml.Vector4f;

/** Darker nights and caves. */
public final class Darkness {
    /**
     * Whether the lightmap is filled here instead of by the game. Refreshed from the config on each
     * luminance update, which the game renderer runs before every lightmap refill.
     */
    public static boolean enabled;
    /** How far the current level's light is pulled down, 0 (the game's) to 1 (pitch black). */
    private static float depth;

    private Darkness() {}

    public enum DarkMode {
        /** The game's own light. */
        VANILLA,
        DARK,
        DARKER,
        PITCH_BLACK
    }

    /**
     * Reads the config for the level in view: the dark mode (the Nether and the End only when their
     * switch is on) and the brightness, which above 100 needs the lightmap too.
     */
    public static void updateLuminance(float tickDelta, class_310 minecraft, class_757 renderer, float flicker) {
        class_638 level = minecraft.field_1687;
        // With no level loaded, depth is 0 and enabled is false.
        depth = level == null ? 0.0f : depth(level.method_8597());
        // A brightness above 100 turns the custom refill on even when depth is 0, for gamma above
        // 1.
        enabled = level != null && (depth > 0.0f || ChlorideConfig.world.brightness > 100);
    }

    private static float depth(class_2874 type) {
        // Each check returns 0 when the level's type matches and the matching switch in
        // ChlorideConfig.darkness is off; otherwise the mode decides.
        if (type.comp_5221() == class_2874.class_12325.field_64381 && !ChlorideConfig.darkness.onNether) return 0.0f;
        if (type.comp_5220() == class_2874.class_12326.field_64387 && !ChlorideConfig.darkness.onEnd) return 0.0f;
        return switch (ChlorideConfig.darkness.mode) {
            case VANILLA -> 0.0f;
            // The modes map to depths 0, 0.5, 0.8 and 1.
            case DARK -> 0.5f;
            case DARKER -> 0.8f;
            case PITCH_BLACK -> 1.0f;
        };
    }

    /** The fog colour scaled by a brightness factor; alpha is kept. */
    public static Vector4f getFogColor(Vector4f color, float bright) {
        // A new vector is returned, so the caller's colour is not modified.
        return new Vector4f(color.x * bright, color.y * bright, color.z * bright, color.w);
    }

    /**
     * Fills the 16x16 lightmap (x: block light, y: sky light) from the inputs of the game's own
     * refill, then pulls the dim end down by the dark mode before the gamma lifts it again. A gamma
     * above 1 (brightness over 100) lifts it further than the game allows.
     */
    public static void fillLightmap(class_1011 image, float ambientLight, float skyFactor, float blockFactor, float nightVision,
                                    float darknessScale, float darkenWorld, float gamma, int skyLightColor, Vector3fc ambientColor) {
        // The sky colour's RGB channels are unpacked to 0..1 to tint the sky contribution.
        float skyR = (skyLightColor >> 16 & 0xFF) / 255f, skyG = (skyLightColor >> 8 & 0xFF) / 255f, skyB = (skyLightColor & 0xFF) / 255f;
        for (int sky = 0; sky < 16; sky++) {
            for (int block = 0; block < 16; block++) {
                // s depends only on the row's sky level and b only on the column's block level.
                float s = brightness(ambientLight, sky) * skyFactor;
                float b = brightness(ambientLight, block) * blockFactor;
                float[] rgb = {
                        b + s * skyR,
                        b * ((b * 0.6f + 0.4f) * 0.6f + 0.4f) + s * skyG,
                        b * (b * b * 0.6f + 0.4f) + s * skyB
                };
                rgb[0] *= ambientColor.x();
                rgb[1] *= ambientColor.y();
                rgb[2] *= ambientColor.z();

                // The maximum is taken once per cell, before the channel loop, so night vision
                // scales all three channels by the same ratio.
                float max = Math.max(rgb[0], Math.max(rgb[1], rgb[2]));
                int argb = 0xFF000000;
                for (int c = 0; c < 3; c++) {
                    float v = rgb[c];
                    // night vision scales the colour towards full brightness
                    if (nightVision > 0.0f && max > 0.0f && max < 1.0f) v += (v / max - v) * nightVision;
                    // At full darkenWorld each channel drops to 70%.
                    v = v * (1.0f - darkenWorld) + v * 0.7f * darkenWorld;
                    v = clamp(v - darknessScale);
                    // the game keeps a faint floor of light; the dark modes take it away and dim the dim end
                    v = v + (0.75f - v) * 0.04f * (1.0f - depth);
                    // Dim values are cut harder than bright ones. At depth 1, 0.2 becomes 0.04; at
                    // depth 0.5 it becomes 0.12; 1 stays 1.
                    v = v * (1.0f - depth * (1.0f - v));
                    float lifted = 1.0f - (1.0f - v) * (1.0f - v) * (1.0f - v) * (1.0f - v);
                    // With gamma 1, 0.04 lifts to 1 - 0.96^4, about 0.15. A gamma above 1 pushes
                    // past that curve, and the clamp caps the result at 1.
                    v = clamp(v + (lifted - v) * gamma);
                    // c 0, 1 and 2 shift by 16, 8 and 0, putting red, green and blue under the
                    // fixed 0xFF alpha.
                    argb |= Math.round(v * 255f) << (16 - 8 * c);
                }
                // The pixel is written at column block and row sky.
                image.method_61941(block, sky, argb);
            }
        }
    }

    /** The game's light curve of a light level, raised by the dimension's ambient light. */
    private static float brightness(float ambientLight, int level) {
        float f = level / 15.0f;
        float curve = f / (4.0f - 3.0f * f);
        // Level 15 gives 1. Level 5 gives a curve of 1/9, about 0.11; ambient light 0.1 raises it
        // to 0.2. Level 0 gives the ambient light itself.
        return curve + (1.0f - curve) * ambientLight;
    }

    private static float clamp(float v) {
        return Math.max(0.0f, Math.min(1.0f, v));
    }
}
