/*
 * Checks the world.leavesCulling modes on two meshing paths: BlockRenderer.renderModel through
 * mesh(), and IndigoBlockRenderContext.renderEmbeddium through meshForge(). Each test builds a
 * small Blocks world and meshes one block at AT. The model has seven quads, one per Direction plus
 * one with no side, and the test compares exactly which quads were drawn. setUp resets the config
 * with TestGame.fresh() before the model is filled.
 */
package me.elrevan.chloride.test.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.LeavesCulling;
import me.elrevan.chloride.test.TestGame;

import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockOcclusionCache;
import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderContext;
import me.jellysquid.mods.sodium.client.render.chunk.compile.pipeline.BlockRenderer;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;

import org.embeddedt.embeddium.render.frapi.IndigoBlockRenderContext;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Faces between leaves culled and buried leaves not drawn, per world.leavesCulling. */
class LeavesCullingTest {
    private static final BlockPos AT = new BlockPos(0, 64, 0);
    private final LeavesBlock oak = new LeavesBlock();
    private final List<BakedQuad> model = new ArrayList<>();

    @BeforeEach
    void setUp() {
        TestGame.fresh();
        // Quads are added in Direction ordinal order and the side-less quad comes last. So
        // model.get(d.ordinal()) is face d and index 6 is the side-less quad, which the tests rely
        // on.
        for (Direction dir : Direction.values()) model.add(new BakedQuad(dir));
        model.add(new BakedQuad(null));
    }

    private List<BakedQuad> mesh(Blocks world, Block block) {
        BlockRenderer renderer = new BlockRenderer();
        renderer.renderModel(new BlockRenderContext(world.view, AT, block.m_49966_(), model));
        return renderer.drawn;
    }

    private List<BakedQuad> meshForge(Blocks world, Block block) {
        IndigoBlockRenderContext renderer = new IndigoBlockRenderContext(new BlockOcclusionCache());
        // This path gets the same context as mesh() but goes through its own BlockOcclusionCache,
        // so both paths must reach the same result.
        renderer.renderEmbeddium(new BlockRenderContext(world.view, AT, block.m_49966_(), model));
        return renderer.drawn;
    }

    @Test
    void leavesInsideLeavesDrawNothing() {
        Blocks world = new Blocks().put(AT, oak).around(AT, oak);
        // With the default mode, oak surrounded by oak draws all seven quads, so faces between
        // leaves are kept.
        assertEquals(model, mesh(world, oak));

        ChlorideConfig.world.leavesCulling = LeavesCulling.Mode.ALL;
        // ALL drops every quad of fully surrounded leaves, side-less one included.
        assertEquals(List.of(), mesh(world, oak));
    }

    @Test
    void onlyTheSameLeavesBlockHidesAFace() {
        LeavesBlock birch = new LeavesBlock();
        ChlorideConfig.world.leavesCulling = LeavesCulling.Mode.LESS;
        // Only a neighbour of the same block hides a face in LESS; birch is a separate LeavesBlock
        // instance, so it does not hide oak's face.
        assertTrue(oak.m_49966_().m_60719_(oak.m_49966_(), Direction.UP));
        assertFalse(oak.m_49966_().m_60719_(birch.m_49966_(), Direction.UP));

        ChlorideConfig.world.leavesCulling = LeavesCulling.Mode.OFF;
        // OFF hides nothing, even between two states of the same block.
        assertFalse(oak.m_49966_().m_60719_(oak.m_49966_(), Direction.UP));
    }

    @Test
    void buriedLeavesLoseTheirSidelessQuads() {
        Blocks world = new Blocks().put(AT, oak).around(AT, Blocks.STONE);
        BakedQuad sideless = model.get(6);
        // off: the stone hides the six faces, the side-less quad still draws
        assertEquals(List.of(sideless), mesh(world, oak));
        assertEquals(List.of(sideless), meshForge(world, oak));

        ChlorideConfig.world.leavesCulling = LeavesCulling.Mode.HALF;
        // HALF also drops the side-less quad of leaves buried on all six sides.
        assertEquals(List.of(), mesh(world, oak));
        assertEquals(List.of(), meshForge(world, oak));

        // one open side keeps the whole model's side-less quads
        world.put(AT.m_121945_(Direction.UP), Blocks.AIR);
        // Opening one side brings back that face and the side-less quad, in model order: face
        // first, side-less quad last.
        assertEquals(List.of(model.get(Direction.UP.ordinal()), sideless), mesh(world, oak));
        assertEquals(List.of(model.get(Direction.UP.ordinal()), sideless), meshForge(world, oak));

        // a buried block that is not leaves keeps them
        Block stone = Blocks.STONE;
        Blocks buried = new Blocks().put(AT, stone).around(AT, stone);
        // Stone buried the same way keeps its side-less quad under HALF, so the rule applies to
        // leaves only.
        assertEquals(List.of(sideless), mesh(buried, stone));
        assertEquals(List.of(sideless), meshForge(buried, stone));
    }
}
