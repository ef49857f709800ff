// Stand-in for the game: a baked model quad, with the side that can hide it (null: none).
package net.minecraft.client.renderer.block.model;

import net.minecraft.core.Direction;

public class BakedQuad {
    public final Direction cullFace;

    public BakedQuad(Direction cullFace) {
        this.cullFace = cullFace;
    }
}
