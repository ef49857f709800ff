// Stand-in for the game: an entity with its eye height and what it looks at (plain fields).
package net.minecraft.world.entity;

import net.minecraft.world.phys.HitResult;

public class Entity {
    public float eyeHeight = 1.62F;
    public HitResult block = new HitResult("air");
    public HitResult fluid = new HitResult("air");

    public float m_20192_() { return this.eyeHeight; }

    public HitResult pick(double distance, float partialTick, boolean fluids) {
        // Distance and partial tick are ignored; the game casts a ray instead.
        return fluids ? this.fluid : this.block;
    }
}
