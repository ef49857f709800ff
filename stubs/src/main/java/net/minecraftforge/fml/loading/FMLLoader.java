// Stand-in for the Forge mod loader: the loading state; the game dir is the working dir unless a run or test sets it.
package net.minecraftforge.fml.loading;

import java.nio.file.Path;

public class FMLLoader {
    public static Path gamePath = Path.of(System.getProperty("user.dir"));

    public static Path getGamePath() { return gamePath; }

    public static LoadingModList getLoadingModList() { return LoadingModList.INSTANCE; }
}
