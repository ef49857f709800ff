/*
 * Answers the mod's platform queries on Forge. Mod presence is read from the loading mod list,
 * display names from the mod list, and the game directory from the loader. Resources are looked up
 * inside the chloride mod's own file, and fast-model setting changes are posted as chest or bed
 * events on Forge's event bus.
 */
package me.elrevan.chloride.forge;

import java.nio.file.Path;

import me.elrevan.chloride.Platform;
import me.elrevan.chloride.api.events.FastModelSettingsUpdate;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.loading.FMLLoader;

import org.jetbrains.annotations.Nullable;

public final class ForgePlatform implements Platform {

	@Override
	public boolean installed(String id) {
		// Oculus counts as Iris.
		return FMLLoader.getLoadingModList().getModFileById(id) != null
				|| id.equals("iris") && FMLLoader.getLoadingModList().getModFileById("oculus") != null;
	}

	@Override
	public @Nullable String modName(String id) {
		var mod = ModList.get().getModFileById(id);
		// Only the first mod in the file supplies the name, and an unknown id gives null.
		return mod == null ? null : mod.getMods().get(0).getDisplayName();
	}

	@Override
	public Path gameDir() {
		return FMLLoader.getGamePath();
	}

	@Override
	public Path resource(String path) {
		// Throws when no mod container with id chloride is loaded.
		return ModList.get().getModContainerById("chloride").orElseThrow()
				.getModInfo().getOwningFile().getFile().findResource(path);
	}

	@Override
	public void fastBlocksUpdated(boolean chests) {
		MinecraftForge.EVENT_BUS.post(chests ? new FastModelSettingsUpdate.ChestEvent() : new FastModelSettingsUpdate.BedEvent());
	}

}
