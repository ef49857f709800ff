// Stand-in for the game's renderer: CommandEncoder.
package com.mojang.blaze3d.systems;

import com.mojang.blaze3d.textures.GpuTexture;

import net.minecraft.class_1011;

public class CommandEncoder {
    /** Copies the image into the texture; the texture must allow CPU writes (usage bit 1). */
    public void writeToTexture(GpuTexture texture, class_1011 image) {
        if ((texture.usage & 1) == 0) throw new IllegalStateException("texture " + texture.label + " is not writable");
        texture.pixels = image.pixels();
    }
}
