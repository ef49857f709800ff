// Stand-in for the rendering addon: the light cache over the world being meshed.
package me.jellysquid.mods.sodium.client.model.light.data;

import net.minecraft.world.level.BlockAndTintGetter;

public class LightDataAccess {
    private final BlockAndTintGetter world;

    public LightDataAccess(BlockAndTintGetter world) {
        this.world = world;
    }

    public BlockAndTintGetter getWorld() { return this.world; }
}
