// Stand-in for the game's renderer: GpuTexture (keeps what was written to it).
package com.mojang.blaze3d.textures;

public class GpuTexture implements AutoCloseable {
    public final String label;
    public final int usage;
    public int[] pixels;

    public GpuTexture(String label, int usage) {
        this.label = label;
        this.usage = usage;
    }

    /**
     * Closing frees nothing in this stub, unlike the game, whose textures release their GPU
     * storage.
     */
    @Override public void close() {}
}
