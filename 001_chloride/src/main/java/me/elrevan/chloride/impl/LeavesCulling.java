package me.elrevan.chloride.impl;

import me.jellysquid.mods.sodium.client.SodiumClientMod;
import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.client.GraphicsStatus;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class LeavesCulling {

    /**
     * Leaves shallow culling.
     *
     * <strong>How it works?</strong><br>
     * <br>
     * For a leaves block, walks from the second block in front of the face up to the configured depth;
     * the face counts as shallow as soon as one of those blocks is not leaves.
     * <br>
     * <br>
     * <strong>ChlorideConfig.world.leavesCulling:</strong> how deep to look, 1 or less means no culling.
     */
    public static boolean shallow(BlockState state, BlockGetter world, BlockPos pos, Direction dir, @Nullable BlockPos.MutableBlockPos mut) {
        int length = ChlorideConfig.world.leavesCulling.depth;
        // OFF (0) and ALL (1) both return false here, as does any block that is not leaves.
        if (length <= 1 || !(state.m_60734_() instanceof LeavesBlock)) return false;

        // only when Sodium's leaves quality renders fancy leaves
        GraphicsStatus leaves = Minecraft.m_91087_().f_91066_.m_232060_().m_231551_();
        if (!SodiumClientMod.options().quality.leavesQuality.isFancy(leaves)) return false;


        // A caller's mutable position is overwritten, so it must not hold a value the caller still
        // needs.
        BlockPos.MutableBlockPos cursor = mut != null ? mut : new BlockPos.MutableBlockPos(); // prevents instantiate another mutable
        // Starts two blocks out, skipping the direct neighbour, e.g. LESS (4) checks the blocks at
        // distances 2, 3 and 4.
        for (int i = 2; i <= length; i++) {
            cursor.m_122178_(
                pos.m_123341_() + dir.m_122429_() * i,
                pos.m_123342_() + dir.m_122430_() * i,
                pos.m_123343_() + dir.m_122431_() * i
            );

            if (!(world.m_8055_(cursor).m_60734_() instanceof LeavesBlock)) return true;
        }

        // Every checked block was leaves, so the face is not shallow.
        return false;
    }

    public enum Mode {
        OFF(0), LESS(4), HALF(3), LOT(2), ALL(1);

        public final int depth;
        Mode(int depth) {
            this.depth = depth;
        }
    }

}
