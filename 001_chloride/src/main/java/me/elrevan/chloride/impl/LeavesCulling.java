package me.elrevan.chloride.impl;

import me.jellysquid.mods.sodium.client.SodiumClientMod;
import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.client.GraphicsStatus;
import net.minecraft.client.Minecraft;
import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2397;
import net.minecraft.class_2680;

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
    public static boolean shallow(class_2680 state, class_1920 world, class_2338 pos, class_2350 dir, @Nullable class_2338.class_2339 mut) {
        int length = ChlorideConfig.world.leavesCulling.depth;
        // OFF (0) and ALL (1) both return false here, as does any block that is not leaves.
        if (length <= 1 || !(state.method_26204() instanceof class_2397)) return false;

        // only when Sodium's leaves quality renders fancy leaves
        GraphicsStatus leaves = Minecraft.m_91087_().f_91066_.m_232060_().m_231551_();
        if (!SodiumClientMod.options().quality.leavesQuality.isFancy(leaves)) return false;


        // A caller's mutable position is overwritten, so it must not hold a value the caller still
        // needs.
        class_2338.class_2339 cursor = mut != null ? mut : new class_2338.class_2339(); // prevents instantiate another mutable
        // Starts two blocks out, skipping the direct neighbour, e.g. LESS (4) checks the blocks at
        // distances 2, 3 and 4.
        for (int i = 2; i <= length; i++) {
            cursor.method_10103(
                pos.method_10263() + dir.method_10148() * i,
                pos.method_10264() + dir.method_10164() * i,
                pos.method_10260() + dir.method_10165() * i
            );

            if (!(world.method_8320(cursor).method_26204() instanceof class_2397)) return true;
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
