// Stand-in for the game: a block position under its numbered name; one kind with BlockPos.
package net.minecraft;

import net.minecraft.core.BlockPos;

public class class_2338 extends BlockPos {
    public class_2338(int x, int y, int z) { super(x, y, z); }

    public int method_10263() { return x; }
    public int method_10264() { return y; }
    public int method_10260() { return z; }

    /** relative */
    public class_2338 method_10093(class_2350 d) { return new class_2338(x + d.x, y + d.y, z + d.z); }

    /** MutableBlockPos */
    public static class class_2339 extends class_2338 {
        public class_2339() { super(0, 0, 0); }

        /** set */
        public class_2339 method_10103(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }
    }
}
