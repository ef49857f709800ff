// Stand-in for the game: FogRenderer (numbered names).
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import org.joml.Vector4f;

public class class_758 {
    /** The fog set up by the last frame. */
    public class_7285 fog;

    /** setupFog: fog distances from the render distance; returns the fog colour. */
    public Vector4f method_3211(class_4184 camera, int renderDistance, class_9779 deltaTracker, float partialTick, class_638 level) {
        float far = renderDistance * 16;
        class_7285 data = new class_7285();
        data.field_60582 = far * 0.25f;
        data.field_60584 = far;
        data.field_60583 = far - Math.max(4, Math.min(far / 10, 64));
        data.field_60585 = far;
        data.field_60099 = far;
        data.field_60100 = far * 2;
        RenderSystem.getDevice();
        fog = data;
        return method_62185(camera, partialTick, level, renderDistance, 0.0f);
    }

    /** computeFogColor. */
    public Vector4f method_62185(class_4184 camera, float partialTick, class_638 level, int renderDistance, float darkenWorldAmount) {
        // A fixed colour, whatever the camera, level or darkening; the game's follows biome, time
        // and weather.
        return new Vector4f(0.4f, 0.6f, 0.8f, 1.0f);
    }
}
