// Stand-in for the rendering addon: the six directions.
package me.jellysquid.mods.sodium.client.util;

import net.minecraft.core.Direction;

public class DirectionUtil {
    public static final Direction[] ALL_DIRECTIONS = Direction.values();
}
