// Stand-in for the game: the fluid in a block.
package net.minecraft.world.level.material;

public class FluidState {
    public static final FluidState EMPTY = new FluidState(true);

    private final boolean empty;

    public FluidState(boolean empty) {
        this.empty = empty;
    }

    public boolean m_76178_() { return this.empty; }
}
