// Stand-in for the game's renderer: GpuBufferSlice.
package com.mojang.blaze3d.buffers;

public class GpuBufferSlice {
}
