// Stand-in for the rendering addon: the ids of its standard pages and of the game options it shows.
package org.embeddedt.embeddium.client.gui.options;

import net.minecraft.resources.ResourceLocation;

public final class StandardOptions {
    private StandardOptions() {}

    public static final class Pages {
        public static final OptionIdentifier<Void> GENERAL = OptionIdentifier.create("embeddium", "general");
        public static final OptionIdentifier<Void> QUALITY = OptionIdentifier.create("embeddium", "quality");
        public static final OptionIdentifier<Void> PERFORMANCE = OptionIdentifier.create("embeddium", "performance");
    }

    public static final class Option {
        public static final ResourceLocation LEAVES_QUALITY = ResourceLocation.fromNamespaceAndPath("embeddium", "leaves_quality");
        public static final ResourceLocation FULLSCREEN = ResourceLocation.fromNamespaceAndPath("minecraft", "fullscreen");
        public static final ResourceLocation FULLSCREEN_RESOLUTION = ResourceLocation.fromNamespaceAndPath("minecraft", "fullscreen_resolution");
        public static final ResourceLocation VSYNC = ResourceLocation.fromNamespaceAndPath("minecraft", "vsync");
        public static final ResourceLocation BRIGHTNESS = ResourceLocation.fromNamespaceAndPath("minecraft", "brightness");
        public static final ResourceLocation CHUNK_UPDATE_THREADS = ResourceLocation.fromNamespaceAndPath("embeddium", "chunk_update_threads");
    }
}
