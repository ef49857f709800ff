// Stand-in for the Forge mod loader: one mod file holding one mod (its info doubles as the file and the mod).
package net.minecraftforge.fml.loading.moddiscovery;

import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Path;
import java.util.List;

public class ModFileInfo {
    private final String id;
    private final String name;

    public ModFileInfo(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public List<ModFileInfo> getMods() { return List.of(this); }
    public String getModId() { return id; }
    public String getDisplayName() { return name; }
    /** The stand-in loader knows no versions; every mod reports this one. */
    public String getVersion() { return "1.0.0"; }
    public ModFileInfo getOwningFile() { return this; }
    public ModFileInfo getFile() { return this; }

    /** A resource of the mod, found on the class path. */
    public Path findResource(String path) {
        // Looks on the system class path and falls back to the bare relative path; Forge resolves
        // it inside the mod's own file.
        URL url = ClassLoader.getSystemResource(path);
        try {
            return url == null ? Path.of(path) : Path.of(url.toURI());
        } catch (URISyntaxException e) {
            return Path.of(path);
        }
    }
}
