/*
 * Abstracts the mod loader: whether a mod is present and its name, the game and resource paths,
 * and a hook called when a fast block setting changes.
 */
package me.elrevan.chloride;

import java.nio.file.Path;

import org.jetbrains.annotations.Nullable;

/** What the plug-in asks of the mod loader it runs on. */
public interface Platform {
    boolean installed(String id);

    @Nullable String modName(String id);

    Path gameDir();

    Path resource(String path);

    void fastBlocksUpdated(boolean chests);
}
