// Stand-in for the shader addon: its config, its pack folder and the loaded pack.
package net.irisshaders.iris;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Optional;

import net.irisshaders.iris.config.IrisConfig;
import net.irisshaders.iris.shaderpack.discovery.ShaderpackDirectoryManager;

public final class Iris {
    /** The packs folder; a run or a test may point it elsewhere. */
    public static Path shaderpacksDirectory = Path.of("shaderpacks");
    private static final IrisConfig CONFIG = new IrisConfig();
    private static Optional<String> currentPack = Optional.empty();

    private Iris() {}

    public static IrisConfig getIrisConfig() { return CONFIG; }

    public static ShaderpackDirectoryManager getShaderpacksDirectoryManager() {
        return new ShaderpackDirectoryManager(shaderpacksDirectory);
    }

    public static Optional<String> getCurrentPack() { return currentPack; }

    /**
     * Does nothing here, where Iris drops the queued shader pack option changes.
     */
    public static void clearShaderPackOptionQueue() {}

    public static boolean isValidShaderpack(Path path) {
        return Files.isDirectory(path.resolve("shaders")) || path.getFileName().toString().endsWith(".zip") && Files.isRegularFile(path);
    }

    /** Loads the configured pack when shaders are on and the pack is in the folder. */
    public static void reload() {
        // Only records the pack name; no pack files are read and no pipeline is built, unlike
        // Iris's reload.
        currentPack = CONFIG.areShadersEnabled() ? CONFIG.getShaderPackName().filter(name -> Files.exists(shaderpacksDirectory.resolve(name))) : Optional.empty();
    }
}
