// Stand-in for the game: the render state switches and the GPU device; nothing is rendered here.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    private static final GpuDevice DEVICE = new GpuDevice();

    public static void enableBlend() {}

    public static void disableBlend() {}

    public static GpuDevice getDevice() { return DEVICE; }
}
