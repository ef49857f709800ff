// Stand-in for the game: TextureAtlasSprite (numbered names).
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

public class class_1058 {
    private final class_2960 field_40552;
    private final class_7764 field_40553;

    public class_1058(class_2960 atlas, class_7764 contents) {
        field_40552 = atlas;
        field_40553 = contents;
    }

    /** createAnimationState. */
    public class_7764.class_12298 method_76319(GpuBufferSlice slice, int index) {
        return field_40553.method_45818(slice, index);
    }
}
