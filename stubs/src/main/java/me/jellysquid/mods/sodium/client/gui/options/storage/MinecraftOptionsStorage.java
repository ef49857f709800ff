// Stand-in for the rendering addon: the storage of the game's options.
package me.jellysquid.mods.sodium.client.gui.options.storage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;

public class MinecraftOptionsStorage implements OptionStorage<Options> {
    @Override public Options getData() { return Minecraft.m_91087_().f_91066_; }

    @Override public void save() { getData().m_92169_(); }
}
