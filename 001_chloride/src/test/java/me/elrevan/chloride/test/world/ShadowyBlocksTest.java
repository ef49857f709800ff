/*
 * Checks the world.shading settings by running SmoothLightPipeline on an upward quad over the
 * block at AT. top(y) builds a flat unit quad at height y, so each vertex is 1 − y deep into the
 * block. light() places the block in a fresh Blocks world, runs the pipeline with the given cull
 * face and returns the per-vertex brightness. shading refers to the config section that
 * TestGame.fresh() set up, so writing to it changes the next result.
 */
package me.elrevan.chloride.test.world;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.test.TestGame;

import me.jellysquid.mods.sodium.client.model.light.data.LightDataAccess;
import me.jellysquid.mods.sodium.client.model.light.data.QuadLightData;
import me.jellysquid.mods.sodium.client.model.light.smooth.SmoothLightPipeline;
import me.jellysquid.mods.sodium.client.model.quad.ModelQuadView;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.DirtPathBlock;
import net.minecraft.world.level.material.FluidState;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Shading strength, vanilla-style paths and paths only, per world.shading. The addon's stand-in lights a
 * vertex 0.5 + 0.5 × depth, so a top face 0.4 deep is 0.7, and 0.775 once shadowyness 25 moves the depth to 0.55.
 */
class ShadowyBlocksTest {
    private static final BlockPos AT = new BlockPos(0, 64, 0);
    private ChlorideConfig.WorldConfig.ShadingConfig shading;
    private final Block stone = new Block();
    private final DirtPathBlock path = new DirtPathBlock();
    private Blocks world;

    @BeforeEach
    void setUp() {
        TestGame.fresh();
        shading = ChlorideConfig.world.shading;
        world = new Blocks();
    }

    private static ModelQuadView top(float y) {
        return new ModelQuadView() {
            // The corners go in the order (0,0), (0,1), (1,1), (1,0) in x and z, covering the
            // whole top of the block.
            public float getX(int i) { return i < 2 ? 0 : 1; }
            public float getY(int i) { return y; }
            public float getZ(int i) { return i == 1 || i == 2 ? 1 : 0; }
        };
    }

    private float[] light(Block block, float y, Direction cullFace) {
        world.put(AT, block);
        QuadLightData out = new QuadLightData();
        // The light face is always UP and the last argument is always true; only the block, the
        // height and the cull face vary.
        new SmoothLightPipeline(new LightDataAccess(world.view)).calculate(top(y), AT, out, cullFace, Direction.UP, true);
        return out.br;
    }

    private static float[] all(float value) {
        return new float[] {value, value, value, value};
    }

    @Test
    void shadowynessDeepensBothFaceKinds() {
        assertArrayEquals(all(0.7F), light(stone, 0.6F, Direction.UP), 1e-5F);
        shading.shadowyness = 25;
        assertArrayEquals(all(0.775F), light(stone, 0.6F, Direction.UP), 1e-5F);
        // A null cull face gives the same 0.775, so shadowyness applies whether or not the face is
        // tied to a side.
        assertArrayEquals(all(0.775F), light(stone, 0.6F, null), 1e-5F);
        // a vertex on the face's plane keeps depth 0
        assertArrayEquals(all(0.5F), light(stone, 1.0F, Direction.UP), 1e-5F);
    }

    @Test
    void blocksHoldingFluidAndNonPathsWithOnlyPathsKeepTheirLight() {
        shading.shadowyness = 25;
        world.put(AT, stone);
        // Giving stone a non-empty fluid state is what exempts it below. The finally block puts
        // back FluidState.EMPTY so the block's default state is not left holding fluid.
        stone.m_49966_().fluid = new FluidState(false);
        try {
            QuadLightData out = new QuadLightData();
            new SmoothLightPipeline(new LightDataAccess(world.view)).calculate(top(0.6F), AT, out, Direction.UP, Direction.UP, true);
            // The result is 0.7, the value without shadowyness: 0.5 + 0.5 × 0.4, although
            // shadowyness is 25.
            assertArrayEquals(all(0.7F), out.br, 1e-5F);
        } finally {
            stone.m_49966_().fluid = FluidState.EMPTY;
        }

        shading.onlyPaths = true;
        assertArrayEquals(all(0.7F), light(stone, 0.6F, Direction.UP), 1e-5F);
        // With onlyPaths on, stone falls back to 0.7 while the path still gets the deeper 0.775.
        assertArrayEquals(all(0.775F), light(path, 0.6F, Direction.UP), 1e-5F);
    }

    @Test
    void vanillaPathsTakeTheGamesAmbientOcclusion() {
        shading.vanillaPaths = true;
        // the path's top sits at 15/16, inside the block: the game's face lights it at 1.0, the addon at 0.53125
        assertArrayEquals(all(1.0F), light(path, 15 / 16F, Direction.UP), 1e-5F);
        // At y = 1 the depth is 0, yet the vanilla-style path gives 0.8, not the 0.5 that stone
        // gets at the same height.
        assertArrayEquals(all(0.8F), light(path, 1.0F, Direction.UP), 1e-5F);
        // Stone at 15/16 is 1/16 = 0.0625 deep, which gives 0.5 + 0.5 × 0.0625 = 0.53125.
        assertArrayEquals(all(0.53125F), light(stone, 15 / 16F, Direction.UP), 1e-5F);
    }
}
