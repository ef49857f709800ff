package me.elrevan.chloride.impl;

import java.util.List;

import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.ChatFormatting;
import net.minecraft.client.resources.language.I18n;

public class LightUpdates {

    /**
     * Adds a warning to the given lines if light updates are disabled and the warning is enabled
     * <p><br>
     * <strong>Config:</strong> ChlorideConfig.world.lightUpdates, ChlorideConfig.world.lightUpdatesWarning
     */
    public static void warn(List<String> left) {
        if (!ChlorideConfig.world.lightUpdates && ChlorideConfig.world.lightUpdatesWarning) {
            // Appends to the caller's list in place. The blank line separates the red warning from
            // the lines above.
            left.add("");
            left.add(ChatFormatting.RED + I18n.m_118938_("chloride.world.light_updates.warning"));
        }
    }
}
