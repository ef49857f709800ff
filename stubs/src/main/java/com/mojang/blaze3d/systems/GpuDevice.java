// Stand-in for the game's renderer: GpuDevice.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.GpuTexture;
import com.mojang.blaze3d.textures.TextureFormat;

public class GpuDevice {
    private final CommandEncoder encoder = new CommandEncoder();

    /**
     * Format, size, depth and mip count are ignored in this stub, unlike the game, which allocates
     * a texture of that format and size.
     */
    public GpuTexture createTexture(String label, int usage, TextureFormat format, int width, int height, int depth, int mips) {
        return new GpuTexture(label, usage);
    }

    public CommandEncoder createCommandEncoder() { return encoder; }
}
