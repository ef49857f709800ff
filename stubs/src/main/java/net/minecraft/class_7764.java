// Stand-in for the game: SpriteContents (numbered names).
package net.minecraft;

import com.mojang.blaze3d.buffers.GpuBufferSlice;

public class class_7764 {
    private final class_2960 name;

    public class_7764(class_2960 name) { this.name = name; }

    public class_2960 method_45816() { return name; }

    /** createAnimationState. */
    public class_12298 method_45818(GpuBufferSlice slice, int index) { return new class_12298(); }

    /** The animation state of a sprite. */
    public static class class_12298 {
        public int frame, uploads;

        /** tick: next frame. */
        public void method_76307() { frame++; }

        /** Uploads the frame; whether it drew. */
        public boolean method_76310() {
            uploads++;
            return true;
        }
    }
}
