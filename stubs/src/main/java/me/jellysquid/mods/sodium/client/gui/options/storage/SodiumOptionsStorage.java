// Stand-in for the rendering addon: the storage of its own options.
package me.jellysquid.mods.sodium.client.gui.options.storage;

import me.jellysquid.mods.sodium.client.SodiumClientMod;
import me.jellysquid.mods.sodium.client.gui.SodiumGameOptions;

public class SodiumOptionsStorage implements OptionStorage<SodiumGameOptions> {
    /** How often the addon's options file was written; a test reads it. */
    public static int saves;

    private final SodiumGameOptions options;

    public SodiumOptionsStorage() { this.options = SodiumClientMod.options(); }

    @Override public SodiumGameOptions getData() { return options; }

    /**
     * Only counts calls; Sodium's storage writes its options file to disk here.
     */
    @Override public void save() { saves++; }
}
