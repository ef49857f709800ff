// Stand-in for the rendering addon: its client mod and options (only what the plug-in reads).
package me.jellysquid.mods.sodium.client;

import me.jellysquid.mods.sodium.client.gui.SodiumGameOptions;

public class SodiumClientMod {
    private static final SodiumGameOptions OPTIONS = new SodiumGameOptions();

    /**
     * Always the defaults here; the addon returns the options it loaded from its config file.
     */
    public static SodiumGameOptions options() { return OPTIONS; }
}
