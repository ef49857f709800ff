// Stand-in for the rendering addon: how an option reads and writes its storage.
package me.jellysquid.mods.sodium.client.gui.options.binding;

public interface OptionBinding<S, T> {
    void setValue(S storage, T value);

    T getValue(S storage);
}
