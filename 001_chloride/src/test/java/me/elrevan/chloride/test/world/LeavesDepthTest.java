/*
 * Checks that some leaves culling modes keep a leaf face toward other leaves until enough leaves
 * stand behind it. The check runs both through the game's side test (vanillaDraws) and through the
 * sodium context's shouldDrawSide. row() lays leaves eastward from x = 0, so the face under test
 * is the east face at POS and its neighbour is x = 1. reset puts the sodium leaves quality back to
 * DEFAULT, so the FAST set in the second test does not carry into later tests.
 */
package me.elrevan.chloride.test.world;

import static org.junit.jupiter.api.Assertions.*;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.LeavesCulling;
import me.elrevan.chloride.test.TestGame;

import me.jellysquid.mods.sodium.client.SodiumClientMod;
import me.jellysquid.mods.sodium.client.gui.SodiumGameOptions;
import net.caffeinemc.mods.sodium.client.render.model.AbstractBlockRenderContext;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2397;
import net.minecraft.class_2680;
import net.minecraft.class_4970;
import net.minecraft.class_638;
import net.minecraft.class_778;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LeavesDepthTest {
    private static final class_2680 LEAVES = new class_2397(class_4970.class_2251.method_9637()).method_9564();
    private static final class_2338 POS = new class_2338(0, 64, 0);

    /** A row of leaves eastward from the origin, {@code length} blocks long. */
    private static class_638 row(int length) {
        class_638 level = new class_638();
        // Only the leaf positions are filled in; every other position is left as the level's
        // default.
        for (int x = 0; x < length; x++) level.blocks.put(new class_2338(x, 64, 0), LEAVES);
        return level;
    }

    private static boolean vanillaDraws(class_638 level) {
        // Asks whether the leaves at POS draw their east face against the block at x = 1.
        return class_778.method_68826(level, LEAVES, true, class_2350.field_11034, POS.method_10093(class_2350.field_11034));
    }

    @AfterEach
    void reset() {
        SodiumClientMod.options().quality.leavesQuality = SodiumGameOptions.GraphicsQuality.DEFAULT;
    }

    @Test
    void aLeafFaceIsKeptWhileTheLeavesBehindItAreShallowerThanTheDepth() {
        TestGame.fresh();
        assertFalse(vanillaDraws(row(2)), "the game hides faces between leaves");
        ChlorideConfig.world.leavesCulling = LeavesCulling.Mode.LESS;
        assertTrue(vanillaDraws(row(2)));
        assertTrue(vanillaDraws(row(4)));
        // LESS needs three leaves beyond the neighbour. row(4) has only x = 2 and 3 beyond it, so
        // the face is kept; row(5) adds x = 4, so it is culled.
        assertFalse(vanillaDraws(row(5)), "leaves at 2, 3 and 4 blocks out are deep enough");
        ChlorideConfig.world.leavesCulling = LeavesCulling.Mode.LOT;
        // LOT already culls with a single leaf beyond the neighbour, at x = 2.
        assertFalse(vanillaDraws(row(3)));
        ChlorideConfig.world.leavesCulling = LeavesCulling.Mode.ALL;
        // ALL culls with nothing behind the neighbour at all.
        assertFalse(vanillaDraws(row(2)));
    }

    @Test
    void theAddonsSideCheckKeepsShallowFacesOnlyWithFancyLeaves() {
        TestGame.fresh();
        ChlorideConfig.world.leavesCulling = LeavesCulling.Mode.HALF;
        AbstractBlockRenderContext context = new AbstractBlockRenderContext() {};
        context.prepare(row(3), LEAVES, POS);
        assertTrue(context.shouldDrawSide(class_2350.field_11034));
        context.prepare(row(4), LEAVES, POS);
        // HALF keeps the face with one leaf beyond the neighbour (row(3)) and culls it with two
        // (row(4)).
        assertFalse(context.shouldDrawSide(class_2350.field_11034));
        context.prepare(row(3), LEAVES, POS);
        SodiumClientMod.options().quality.leavesQuality = SodiumGameOptions.GraphicsQuality.FAST;
        // Under FAST leaves quality, the same row(3) that was kept above is culled.
        assertFalse(context.shouldDrawSide(class_2350.field_11034));
        assertFalse(vanillaDraws(row(2)));
    }
}
