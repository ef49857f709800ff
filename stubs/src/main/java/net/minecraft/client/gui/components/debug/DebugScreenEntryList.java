// Stand-in for the game: the debug screen's entries switched on (none: the debug screen is closed).
package net.minecraft.client.gui.components.debug;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;

public class DebugScreenEntryList {
    private final List<ResourceLocation> enabled = new ArrayList<>();

    public List<ResourceLocation> getCurrentlyEnabled() { return this.enabled; }
}
