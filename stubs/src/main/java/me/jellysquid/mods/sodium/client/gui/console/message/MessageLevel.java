// Stand-in for the rendering addon: a console message's level.
package me.jellysquid.mods.sodium.client.gui.console.message;

public enum MessageLevel { INFO, WARN, SEVERE }
