// Stand-in for the game: LightTexture (numbered names).
package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.TextureFormat;

public class class_765 implements AutoCloseable {
    private final GpuTexture field_57927;
    private final class_310 field_4137;
    public boolean field_4135;
    public float field_21528;
    /** How often the game's own lightmap update ran. */
    public int vanillaUpdates;

    public class_765(class_757 renderer, class_310 minecraft) {
        this.field_4137 = minecraft;
        this.field_57927 = RenderSystem.getDevice().createTexture("Light Texture", 12, TextureFormat.RGBA8, 16, 16, 1, 1);
    }

    public GpuTexture texture() { return field_57927; }

    /** calculateDarknessScale. */
    private float method_42596(class_1309 entity, float gamma, float partialTick) { return 0.45f * gamma; }

    /** updateLightTexture. */
    public void method_3313(float partialTick) {
        if (!field_4135) return;
        field_4135 = false;
        // Counts the update but writes no pixels to the texture.
        vanillaUpdates++;
    }

    /** tick: marks the lightmap for an update. */
    public void method_3314() { field_4135 = true; }

    @Override public void close() { field_57927.close(); }
}
