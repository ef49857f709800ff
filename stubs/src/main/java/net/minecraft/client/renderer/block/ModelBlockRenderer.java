// Stand-in for the game: the vanilla ambient occlusion; a face flush with the block's side is lit
// at 0.8, one set inside it at 1.0.
package net.minecraft.client.renderer.block;

import java.util.Arrays;
import java.util.BitSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockAndTintGetter;
import net.minecraft.world.level.block.state.BlockState;

public class ModelBlockRenderer {
    /** Fills shape with the quad's min x, y, z then max x, y, z; flag 0 tells the face lies on the block's side. */
    public void m_111039_(BlockAndTintGetter level, BlockState state, BlockPos pos, int[] vertices, Direction face, float[] shape, BitSet flags) {
        Arrays.fill(shape, 0, 3, Float.MAX_VALUE);
        Arrays.fill(shape, 3, 6, -Float.MAX_VALUE);
        for (int i = 0; i < 4; i++) {
            for (int axis = 0; axis < 3; axis++) {
                float v = Float.intBitsToFloat(vertices[i * 8 + axis]);
                shape[axis] = Math.min(shape[axis], v);
                shape[axis + 3] = Math.max(shape[axis + 3], v);
            }
        }
        int axis = face.m_122429_() != 0 ? 0 : face.m_122430_() != 0 ? 1 : 2;
        float plane = face.m_122429_() + face.m_122430_() + face.m_122431_() > 0 ? shape[axis + 3] : shape[axis];
        // Only flag 0 is set, by exact match with 0 or 1; Minecraft's allows a small tolerance,
        // also sets flag 1 and fills shape from index 6.
        flags.set(0, plane == 0.0F || plane == 1.0F);
    }

    public static class AmbientOcclusionFace {
        public final float[] f_111149_ = new float[4];
        public final int[] f_111150_ = new int[4];

        public void m_111167_(BlockAndTintGetter level, BlockState state, BlockPos pos, Direction face, float[] shape, BitSet flags, boolean shade) {
            Arrays.fill(this.f_111149_, flags.get(0) ? 0.8F : 1.0F);
            Arrays.fill(this.f_111150_, 0xF000F0);
        }
    }
}
