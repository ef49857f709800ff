// Stand-in for the Forge mod loader: the loaded mods, answered from the stand-in loader's mod list.
package net.minecraftforge.fml;

import java.util.Optional;

import net.minecraftforge.fml.loading.FMLLoader;
import net.minecraftforge.fml.loading.moddiscovery.ModFileInfo;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    public static ModList get() { return INSTANCE; }

    public ModFileInfo getModFileById(String id) { return FMLLoader.getLoadingModList().getModFileById(id); }

    public boolean isLoaded(String id) { return getModFileById(id) != null; }

    public Optional<ModContainer> getModContainerById(String id) {
        return Optional.ofNullable(getModFileById(id)).map(ModContainer::new);
    }
}
