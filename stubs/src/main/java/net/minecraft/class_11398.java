// Stand-in for the game: the sky colour of the fog (numbered names), with the blue band toward the sun.
package net.minecraft;

import org.joml.Vector3f;
import org.joml.Vector3fc;

public class class_11398 {
    /** What the last band saw: sun alignment, rain and thunder. */
    public float dot, rain, thunder;

    public int method_71654(class_638 level, class_4184 camera, int renderDistance, float partialTick) {
        int sky = camera.method_75756().method_75689(class_12206.field_63746, partialTick);
        // The look direction is fixed, so dot is always 1, whatever the camera or sun.
        Vector3fc look = new Vector3f(1.0f, 0.0f, 0.0f);
        dot = look.dot(1.0f, 0.0f, 0.0f);
        rain = level.method_8430(partialTick);
        thunder = level.method_8478(partialTick);
        float band = Math.max(0.0f, dot) * (1.0f - rain) * (1.0f - thunder);
        return band > 0.0f ? 0xFF2F6FFF : sky;
    }
}
