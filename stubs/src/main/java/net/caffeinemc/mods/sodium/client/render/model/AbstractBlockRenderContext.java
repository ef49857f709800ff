// Stand-in for the rendering addon: the block render context, with its face visibility check.
package net.caffeinemc.mods.sodium.client.render.model;

import net.minecraft.class_1920;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2680;

public abstract class AbstractBlockRenderContext {
    protected class_1920 level;
    protected class_2680 state;
    protected class_2338 pos;

    /** Sets the block being drawn. */
    public void prepare(class_1920 level, class_2680 state, class_2338 pos) {
        this.level = level;
        this.state = state;
        this.pos = pos;
    }

    /** Whether the face towards {@code facing} is drawn: not when the neighbour hides it. */
    public boolean shouldDrawSide(class_2350 facing) {
        class_2680 neighbor = level.method_8320(pos.method_10093(facing));
        return !state.method_26187(neighbor, facing);
    }
}
