package me.elrevan.chloride.impl;

import java.util.Arrays;

import me.jellysquid.mods.sodium.client.gl.shader.ShaderLoader;
import me.jellysquid.mods.sodium.client.gl.shader.uniform.GlUniform;
import me.elrevan.chloride.Chloride;
import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.Util;
import net.minecraft.resources.ResourceLocation;

import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;
import org.lwjgl.opengl.GL20C;

public final class ChunkFade {
    private static final Marker MARKER = MarkerManager.getMarker(ChunkFade.class.getSimpleName());

    /** One fade value per section slot. */
    public static final int SECTIONS = 256;

    public static final String FLAG = "u_ChlorideFading";
    public static final String TABLE = "u_ChlorideFade";

    private static final String VARYING = "v_ChlorideFade";

    private static final String MAIN = "void main() {";
    private static final String VERTEX_ANCHOR = "_vert_init();";
    private static final String FRAGMENT_ANCHOR = "fragColor = _linearFog(diffuseColor,";

    private static final ResourceLocation VERTEX = ResourceLocation.fromNamespaceAndPath("sodium", "blocks/block_layer_opaque.vsh");
    private static final ResourceLocation FRAGMENT = ResourceLocation.fromNamespaceAndPath("sodium", "blocks/block_layer_opaque.fsh");

    // far past stamp: a section never marked shows up fully faded in
    private static final long NEVER = Long.MIN_VALUE / 2;

    /**
     * Static and shared by both shaders, so at most one warning is logged per run.
     */
    private static boolean patchWarned;

    private ChunkFade() {}

    /**
     * Graft the fade onto the two opaque terrain programs.
     *
     * Patches with an exact substring, without a regex and not silently: if the expected
     * anchors are missing the source is returned unchanged and a warning is logged once.
     */
    public static String patch(ResourceLocation location, String source) {
        boolean vertex = location.equals(VERTEX);
        // Every other program passes through unchanged.
        if (!vertex && !location.equals(FRAGMENT)) return source;

        String anchor = vertex ? VERTEX_ANCHOR : FRAGMENT_ANCHOR;

        // the fragment patch reads the varying declared by the vertex patch,
        // so it only applies when the vertex shader is patchable too
        boolean valid = source.contains(MAIN)
            && source.contains(anchor)
            && (vertex || ShaderLoader.getShaderSource(VERTEX).contains(VARYING));

        if (!valid) {
            if (!patchWarned) {
                patchWarned = true;
                Chloride.LOGGER.warn(MARKER, "Sodium's terrain shader is not the expected one ({}), chunk fade stays off", location);
            }

            return source;
        }

        // The flag and table are declared before main. With the flag at 0 the varying is 1.0,
        // meaning fully faded in.
        if (vertex) {
            return source
                .replace(MAIN,
                    "uniform int " + FLAG + ";\n"
                    + "uniform float " + TABLE + '[' + SECTIONS + "];\n"
                    + "flat out float " + VARYING + ";\n\n" + MAIN)
                .replace(anchor, anchor
                    + "\n    " + VARYING + " = " + FLAG + " != 0 ? " + TABLE + "[_draw_id] : 1.0;");
        }

        // Mixing toward the fog colour is inserted before the fog line: 0 shows pure fog colour, 1
        // the normal colour, and fog is still applied afterwards.
        return source
            .replace(MAIN, "flat in float " + VARYING + ";\n\n" + MAIN)
            .replace(anchor, "diffuseColor.rgb = mix(u_FogColor.rgb, diffuseColor.rgb, " + VARYING + ");\n    " + anchor);
    }

    /**
     * Section loading animation durations
     */
    public enum Speed {

        /**
         * Fading disabled
         */
        OFF(0),

        /**
         * Fast fading (500ms)
         */
        FAST(500),

        /**
         * Slow fading (1500ms)
         */
        SLOW(1500);

        public final int millis;

        Speed(int millis) {
            this.millis = millis;
        }
    }

    /**
     * Fade clock: the time each section was loaded. When nothing is fading,
     * {@link #fill} returns false so the caller can skip the fade uniform.
     *
     * no synchronization
     */
    public static final class Region {
        /**
         * Indexed by section slot, so mark() needs 0 <= index < SECTIONS.
         */
        private final long[] born = new long[SECTIONS];

        // latest mark: past on purpose, nothing is fading at creation
        private long last = NEVER;

        public Region() {
            Arrays.fill(born, NEVER);
        }

        /** Stamps a section as loaded now. */
        public void mark(int index) {
            // last holds the newest mark, so fill() can skip the whole table once that fade is
            // done.
            born[index] = last = Util.m_137550_();
        }

        /** No fade ⇒ `false` and no upload. */
        public boolean fill(float[] values) {
            int duration = ChlorideConfig.world.chunkFadeSpeed.millis;
            long now = Util.m_137550_();

            // With OFF the duration is 0, so this returns before the loop and never divides by
            // zero.
            if (now - last >= duration) return false;

            // values must hold at least SECTIONS entries.
            for (int i = 0; i < SECTIONS; i++) {
                // Smoothstep of elapsed/duration, e.g. 100 ms into 500 gives 0.2, then 0.104.
                // Unmarked slots clamp to 1.
                float progress = Math.min(1.0f, (now - born[i]) / (float) duration);
                values[i] = progress * progress * (3 - 2 * progress);
            }
            return true;
        }
    }

    /**
     * `u_ChlorideFade[]`: uploads the fade table as a float array.
     *
     * no validation
     */
    public static final class Uniform extends GlUniform<float[]> {
        public Uniform(int index) {
            super(index);
        }

        @Override
        public void set(float[] values) {
            // The whole array is uploaded, and its length sets the element count.
            GL20C.glUniform1fv(this.index, values);
        }
    }
}
