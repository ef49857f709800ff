/*
 * Keeps one zoom factor in static state. canUseZoom reports whether KEY is held and resets the
 * factor while it is up, zoom divides a field of view by the factor, and scroll multiplies or
 * divides the factor by STEP within 1 to 50. The reset happens only inside canUseZoom.
 */
package me.elrevan.chloride.impl;

import net.minecraft.class_304;

import org.lwjgl.glfw.GLFW;

/** Narrows the field of view while its key is held; the wheel changes how far. */
public final class Zoom {
    public static final class_304 KEY = new class_304("key.chloride.zoom", GLFW.GLFW_KEY_C, "key.categories.chloride");

    private static final double DEFAULT_FACTOR = 4.0D;
    private static final double MIN_FACTOR = 1.0D;
    private static final double MAX_FACTOR = 50.0D;
    private static final double STEP = 1.25D;

    private static double factor = DEFAULT_FACTOR;

    private Zoom() {}

    public static boolean canUseZoom() {
        boolean held = KEY.method_1434();
        // Each press starts again from the default zoom.
        if (!held) factor = DEFAULT_FACTOR;
        return held;
    }

    public static double zoom(double fov) {
        // The default factor 4 turns 70 into 17.5.
        return fov / factor;
    }

    /** Zooms in on a wheel turn up and out on a turn down; true when the turn was used. */
    public static boolean scroll(double yOffset) {
        // A zero offset changes nothing and returns false.
        if (yOffset == 0) return false;
        // One notch up from 4 gives 5 and one notch down gives 3.2. At the clamp of 1 the view is
        // unchanged; at 50 it is a fiftieth.
        factor = Math.max(MIN_FACTOR, Math.min(MAX_FACTOR, yOffset > 0 ? factor * STEP : factor / STEP));
        return true;
    }
}
