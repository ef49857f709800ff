// Stand-in for the rendering addon: where options keep their values.
package me.jellysquid.mods.sodium.client.gui.options.storage;

public interface OptionStorage<T> {
    T getData();

    void save();
}
