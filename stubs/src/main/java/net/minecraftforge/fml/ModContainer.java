// Stand-in for the Forge mod loader: a loaded mod.
package net.minecraftforge.fml;

import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

public class ModContainer {
    private final ModFileInfo info;

    public ModContainer(ModFileInfo info) { this.info = info; }

    public ModFileInfo getModInfo() { return info; }
    public String getModId() { return info.getModId(); }
}
