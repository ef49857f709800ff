// Stand-in for the rendering addon: the pages of its settings screen, each with a few of its options.
package me.jellysquid.mods.sodium.client.gui;

import com.google.common.collect.ImmutableList;

import me.jellysquid.mods.sodium.client.gui.options.OptionFlag;
import me.jellysquid.mods.sodium.client.gui.options.OptionGroup;
import me.jellysquid.mods.sodium.client.gui.options.OptionImpact;
import me.jellysquid.mods.sodium.client.gui.options.OptionImpl;
import me.jellysquid.mods.sodium.client.gui.options.OptionPage;
import me.jellysquid.mods.sodium.client.gui.options.control.CyclingControl;
import me.jellysquid.mods.sodium.client.gui.options.control.SliderControl;
import me.jellysquid.mods.sodium.client.gui.options.control.TickBoxControl;
import me.jellysquid.mods.sodium.client.gui.options.storage.MinecraftOptionsStorage;
import me.jellysquid.mods.sodium.client.gui.options.storage.SodiumOptionsStorage;

import net.minecraft.client.Options;
import net.minecraft.network.chat.Component;

import org.embeddedt.embeddium.client.gui.options.StandardOptions;

public class SodiumGameOptionPages {
    private static final SodiumOptionsStorage sodiumOpts = new SodiumOptionsStorage();
    private static final MinecraftOptionsStorage vanillaOpts = new MinecraftOptionsStorage();

    public static OptionPage general() {
        var group = OptionGroup.createBuilder()
            .add(OptionImpl.createBuilder(boolean.class, vanillaOpts)
                .setId(StandardOptions.Option.VSYNC)
                .setName(Component.m_237115_("options.vsync"))
                .setTooltip(Component.m_237115_("sodium.options.v_sync.tooltip"))
                .setBinding((Options opts, Boolean value) -> opts.m_231817_().m_231514_(value), opts -> opts.m_231817_().m_231551_())
                .setControl(TickBoxControl::new)
                .build())
            .add(OptionImpl.createBuilder(int.class, vanillaOpts)
                .setId(StandardOptions.Option.BRIGHTNESS)
                .setName(Component.m_237115_("options.gamma"))
                .setTooltip(Component.m_237115_("sodium.options.brightness.tooltip"))
                .setBinding((Options opts, Integer value) -> opts.m_231927_().m_231514_(value * 0.01D), opts -> (int) (opts.m_231927_().m_231551_() / 0.01D))
                .setControl(opt -> new SliderControl(opt, 0, 100, 1, value -> Component.m_237113_(value + "%")))
                .build())
            .build();
        return new OptionPage(StandardOptions.Pages.GENERAL, Component.m_237115_("stat.generalButton"), ImmutableList.of(group));
    }

    public static OptionPage quality() {
        var group = OptionGroup.createBuilder()
            .add(OptionImpl.createBuilder(SodiumGameOptions.GraphicsQuality.class, sodiumOpts)
                .setId(StandardOptions.Option.LEAVES_QUALITY)
                .setName(Component.m_237115_("options.leaves"))
                .setTooltip(Component.m_237115_("sodium.options.leaves_quality.tooltip"))
                .setBinding((SodiumGameOptions opts, SodiumGameOptions.GraphicsQuality value) -> opts.quality.leavesQuality = value, opts -> opts.quality.leavesQuality)
                .setControl(opt -> new CyclingControl<>(opt, SodiumGameOptions.GraphicsQuality.class, new Component[] {
                    Component.m_237115_("options.gamma.default"), Component.m_237115_("options.clouds.fancy"), Component.m_237115_("options.clouds.fast")}))
                .setImpact(OptionImpact.MEDIUM)
                .setFlags(OptionFlag.REQUIRES_RENDERER_RELOAD)
                .build())
            .build();
        return new OptionPage(StandardOptions.Pages.QUALITY, Component.m_237115_("sodium.options.pages.quality"), ImmutableList.of(group));
    }

    /**
     * The thread slider here stops at a fixed 8 and shows each value as a bare number; the addon's
     * slider instead stops at its chunk builder's maximum thread count and labels zero as its
     * default and other values as thread counts.
     */
    public static OptionPage performance() {
        var group = OptionGroup.createBuilder()
            .add(OptionImpl.createBuilder(int.class, sodiumOpts)
                .setId(StandardOptions.Option.CHUNK_UPDATE_THREADS)
                .setName(Component.m_237115_("sodium.options.chunk_update_threads.name"))
                .setTooltip(Component.m_237115_("sodium.options.chunk_update_threads.tooltip"))
                .setBinding((SodiumGameOptions opts, Integer value) -> opts.performance.chunkBuilderThreads = value, opts -> opts.performance.chunkBuilderThreads)
                .setControl(opt -> new SliderControl(opt, 0, 8, 1, value -> Component.m_237113_(String.valueOf(value))))
                .setImpact(OptionImpact.HIGH)
                .setFlags(OptionFlag.REQUIRES_GAME_RESTART)
                .build())
            .build();
        return new OptionPage(StandardOptions.Pages.PERFORMANCE, Component.m_237115_("sodium.options.pages.performance"), ImmutableList.of(group));
    }
}
