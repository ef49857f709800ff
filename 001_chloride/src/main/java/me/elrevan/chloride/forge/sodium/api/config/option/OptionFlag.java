/*
 * Lists the reloads or the restart an applied option can request; setFlags takes several together.
 */
package me.elrevan.chloride.forge.sodium.api.config.option;

/** What applying an option asks the game to redo. The names equal the addon's, which they are mapped to by name. */
public enum OptionFlag {
    REQUIRES_RENDERER_RELOAD,
    REQUIRES_RENDERER_UPDATE,
    REQUIRES_ASSET_RELOAD,
    REQUIRES_GAME_RESTART
}
