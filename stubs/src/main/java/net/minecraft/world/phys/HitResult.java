// Stand-in for the game: what a look ray hit, named for the debug screen.
package net.minecraft.world.phys;

public class HitResult {
    private final String name;

    public HitResult(String name) {
        this.name = name;
    }

    @Override
    public String toString() { return this.name; }
}
