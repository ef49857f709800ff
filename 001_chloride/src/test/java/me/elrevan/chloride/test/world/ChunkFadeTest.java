/*
 * Checks the chunk fade: ShaderLoader returns the opaque terrain shaders with fade uniforms and a
 * fog mix spliced in, ChunkFade.patch leaves other or unrecognised sources untouched, and each
 * RenderRegion's ChunkFade.Region fills a per-section fade table. setUp swaps Util.clock for the
 * field now, which tests advance by hand to step a fade, and tearDown restores the system clock.
 */
package me.elrevan.chloride.test.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.api.IChunkFadeRegion;
import me.elrevan.chloride.api.IChunkFadeShader;
import me.elrevan.chloride.impl.ChunkFade;
import me.elrevan.chloride.test.LogCapture;
import me.elrevan.chloride.test.TestGame;

import me.jellysquid.mods.sodium.client.gl.shader.ShaderLoader;
import me.jellysquid.mods.sodium.client.render.chunk.DefaultChunkRenderer;
import me.jellysquid.mods.sodium.client.render.chunk.RenderSection;
import me.jellysquid.mods.sodium.client.render.chunk.data.BuiltSectionInfo;
import me.jellysquid.mods.sodium.client.render.chunk.region.RenderRegion;
import me.jellysquid.mods.sodium.client.render.chunk.shader.ChunkShaderInterface;
import me.jellysquid.mods.sodium.client.render.chunk.shader.ChunkShaderOptions;
import me.jellysquid.mods.sodium.client.render.chunk.shader.ShaderBindingContext;
import me.jellysquid.mods.sodium.client.render.viewport.CameraTransform;

import net.minecraft.Util;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The terrain shader patched, new sections faded per region over world.chunkFadeSpeed. */
class ChunkFadeTest {
    private static final ResourceLocation VERTEX = new ResourceLocation("sodium", "blocks/block_layer_opaque.vsh");
    private static final ResourceLocation FRAGMENT = new ResourceLocation("sodium", "blocks/block_layer_opaque.fsh");
    /**
     * Starting time for the fake clock; tests add milliseconds to it.
     */
    private long now = 10_000;

    @BeforeEach
    void setUp() {
        TestGame.fresh();
        Util.clock = () -> now;
    }

    @AfterEach
    void tearDown() {
        Util.clock = System::currentTimeMillis;
    }

    @Test
    void terrainShaderGetsTheFade() {
        String vertex = ShaderLoader.getShaderSource(VERTEX);
        // The vertex stage reads a 256-entry table by _draw_id only while u_ChlorideFading is
        // non-zero, and otherwise uses 1.0, full.
        assertTrue(vertex.contains("uniform int u_ChlorideFading;\nuniform float u_ChlorideFade[256];\nflat out float v_ChlorideFade;\n\nvoid main() {"));
        assertTrue(vertex.contains("_vert_init();\n    v_ChlorideFade = u_ChlorideFading != 0 ? u_ChlorideFade[_draw_id] : 1.0;\n"));

        String fragment = ShaderLoader.getShaderSource(FRAGMENT);
        assertTrue(fragment.contains("flat in float v_ChlorideFade;\n\nvoid main() {"));
        // The fragment stage mixes from fog colour to block colour by the fade, so 0 shows only
        // fog and 1 only the block.
        assertTrue(fragment.contains("diffuseColor.rgb = mix(u_FogColor.rgb, diffuseColor.rgb, v_ChlorideFade);\n    fragColor = _linearFog(diffuseColor,"));
    }

    @Test
    void otherOrUnexpectedShadersStayAsTheyAreWithOneWarning() {
        String source = "void main() {\n    fragColor = vec4(1.0);\n}\n";
        try (LogCapture log = new LogCapture()) {
            // A shader the patch does not target is returned unchanged and logs nothing.
            assertEquals(source, ChunkFade.patch(new ResourceLocation("sodium", "blocks/block_layer_translucent.fsh"), source));
            assertEquals(List.of(), log.warnings);

            // The opaque vertex and fragment names with unexpected source are returned unchanged,
            // and the two calls leave a single warning that names the vertex shader.
            assertEquals(source, ChunkFade.patch(VERTEX, source));
            assertEquals(source, ChunkFade.patch(FRAGMENT, source));
            assertEquals(List.of("Sodium's terrain shader is not the expected one (sodium:blocks/block_layer_opaque.vsh), chunk fade stays off"), log.warnings);
        }
    }

    @Test
    void aNewSectionFadesInOverTheSpeed() {
        ChlorideConfig.world.chunkFadeSpeed = ChunkFade.Speed.FAST;
        RenderRegion region = new RenderRegion();
        RenderSection section = new RenderSection(region, 5);
        ChunkFade.Region fade = ((IChunkFadeRegion) region).chloride$fade();
        float[] table = new float[ChunkFade.SECTIONS];
        // A fresh region has no section fading, so fill returns false.
        assertFalse(fade.fill(table));

        // Giving section 5 a built state starts its fade.
        section.setRenderState(new BuiltSectionInfo());
        now += 100;
        assertTrue(fade.fill(table));
        // With FAST, 100 ms in, slot 5 reads 0.104, while slot 4, never built, reads 1.0.
        assertEquals(0.104F, table[5], 1e-5F);
        assertEquals(1.0F, table[4]);

        // a rebuild of a built section does not start it again
        section.setRenderState(new BuiltSectionInfo());
        now += 150;
        assertTrue(fade.fill(table));
        // Since the rebuild did not restart it, 250 ms after the start the fade reads 0.5.
        assertEquals(0.5F, table[5], 1e-5F);
        now += 250;
        // By 500 ms the fade is over and fill returns false again.
        assertFalse(fade.fill(table));

        // the renderer hands each region's fade to the shader; with no GL program here it has no uniforms and stays a no-op
        ChunkShaderInterface shader = new ChunkShaderInterface(new ShaderBindingContext() {}, new ChunkShaderOptions());
        // The shader interface carries the fade hook, and render runs with the region.
        assertInstanceOf(IChunkFadeShader.class, shader);
        new DefaultChunkRenderer().render(shader, List.of(region), new CameraTransform());
    }

    @Test
    void offFadesNothing() {
        RenderRegion region = new RenderRegion();
        new RenderSection(region, 0).setRenderState(new BuiltSectionInfo());
        // chunkFadeSpeed is not set here, and a newly built section leaves fill returning false.
        assertFalse(((IChunkFadeRegion) region).chloride$fade().fill(new float[ChunkFade.SECTIONS]));
    }
}
