/*
 * Turns the chest and bed switches on and off in ChlorideConfig and notifies the platform of real
 * changes.
 */
package me.elrevan.chloride.impl;

import me.elrevan.chloride.Chloride;
import me.elrevan.chloride.ChlorideConfig;

/**
 * Chests and beds drawn as plain block models instead of by their block-entity renderers.
 */
public final class FastBlocks {
    private FastBlocks() {}

    /** Chests keep their own renderer while a mod that already draws them as models is installed. */
    public static boolean canUseOnChests() {
        // Chloride.installed is checked on every call.
        return !Chloride.installed("enhancedblockentities");
    }

    /** Sets the chests switch; a change is reported through the platform so that others follow it. */
    public static void chests(boolean enabled) {
        // Setting the value a switch already holds returns early, so the platform is notified only
        // on a change.
        if (ChlorideConfig.fastBlocks.chests == enabled) return;
        ChlorideConfig.fastBlocks.chests = enabled;
        // Chests notify with true and beds with false, so the platform can tell which switch
        // changed.
        Chloride.PLATFORM.fastBlocksUpdated(true);
    }

    /** Sets the beds switch; a change is reported through the platform. */
    public static void beds(boolean enabled) {
        if (ChlorideConfig.fastBlocks.beds == enabled) return;
        ChlorideConfig.fastBlocks.beds = enabled;
        Chloride.PLATFORM.fastBlocksUpdated(false);
    }
}
