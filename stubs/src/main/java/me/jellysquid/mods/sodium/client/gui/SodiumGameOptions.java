// Stand-in for the rendering addon: its options.
package me.jellysquid.mods.sodium.client.gui;

import net.minecraft.client.GraphicsStatus;

public class SodiumGameOptions {
    public final QualitySettings quality = new QualitySettings();
    public final PerformanceSettings performance = new PerformanceSettings();

    /** A fresh set of options holding the defaults. */
    public static SodiumGameOptions defaults() { return new SodiumGameOptions(); }

    public static class QualitySettings {
        public GraphicsQuality leavesQuality = GraphicsQuality.DEFAULT;
    }

    public static class PerformanceSettings {
        public int chunkBuilderThreads = 0;
    }

    public enum GraphicsQuality {
        DEFAULT, FANCY, FAST;

        /** DEFAULT follows the game's graphics mode. */
        public boolean isFancy(GraphicsStatus graphics) {
            return this == FANCY || this == DEFAULT && graphics != GraphicsStatus.FAST;
        }
    }
}
