/*
 * Collects ConfigBuilder consumers in a static list that other mods append to. Each
 * registerConfigLate call registers the plug-in's own entry with its colour and logo, runs every
 * consumer against the same builder in registration order, and then adds the overlay and player
 * pages to the kept entry.
 */
package me.elrevan.chloride.impl.sodium;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import me.elrevan.chloride.forge.sodium.api.config.structure.ConfigBuilder;
import me.elrevan.chloride.impl.sodium.pages.OverlayPage;
import me.elrevan.chloride.impl.sodium.pages.PlayerPage;

/**
 * Registers the plug-in's own entry in the settings (its colour and its logo), hands the session's
 * builder to the integrations other mods registered, then adds the plug-in's pages.
 */
public final class ChlorideConfigIntegration {
    /** The plug-in's accent colour. */
    private static final int THEME = 0x52C7A0;
    /**
     * Copy-on-write: the loop iterates over a snapshot, so a registration made during a session
     * reaches the next session and never throws ConcurrentModificationException.
     */
    private static final List<Consumer<ConfigBuilder>> INTEGRATIONS = new CopyOnWriteArrayList<>();

    /** Lets another mod build its options, and set rules on others, in every settings session. */
    public static void register(Consumer<ConfigBuilder> integration) {
        // Duplicates are kept, so registering the same consumer twice runs it twice per session.
        INTEGRATIONS.add(integration);
    }

    /**
     * own keeps the handle that registerOwnModOptions returned, so pages can be added after the
     * integrations have run.
     */
    public void registerConfigLate(ConfigBuilder builder) {
        var own = builder.registerOwnModOptions()
            .setColorTheme(builder.createColorTheme().setBaseThemeRGB(THEME))
            .setIcon(SodiumFeatures.LOGO);
        // The integrations run before the own pages are added, so that their hides and insertions
        // count for the plug-in's options in this session too.
        for (var integration : INTEGRATIONS) integration.accept(builder);
        own.addPage(OverlayPage.build(builder))
            .addPage(PlayerPage.build(builder));
    }
}
