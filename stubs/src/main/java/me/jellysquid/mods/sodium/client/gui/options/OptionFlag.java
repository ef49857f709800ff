// Stand-in for the rendering addon: what applying an option asks the game to redo.
package me.jellysquid.mods.sodium.client.gui.options;

public enum OptionFlag {
    REQUIRES_RENDERER_RELOAD,
    REQUIRES_RENDERER_UPDATE,
    REQUIRES_ASSET_RELOAD,
    REQUIRES_GAME_RESTART
}
