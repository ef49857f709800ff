// Stand-in for the Forge mod loader: the mods found at load, answered from the stand-in loader's mod list.
package net.minecraftforge.fml.loading;

import net.fabricmc.loader.impl.StandInAgent;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

public class LoadingModList {
    static final LoadingModList INSTANCE = new LoadingModList();

    public ModFileInfo getModFileById(String id) {
        String name = StandInAgent.MODS.get(id);
        return name == null ? null : new ModFileInfo(id, name);
    }
}
