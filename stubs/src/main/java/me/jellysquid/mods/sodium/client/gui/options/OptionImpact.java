// Stand-in for the rendering addon: how much an option costs.
package me.jellysquid.mods.sodium.client.gui.options;

public enum OptionImpact {
    LOW,
    MEDIUM,
    HIGH,
    VARIES
}
