// Stand-in for the game: ResourceKey (numbered names).
package net.minecraft;

public final class class_5321<T> {
    private final String name;

    public class_5321(String name) { this.name = name; }

    /**
     * Gives the bare name, unlike the game's bracketed registry-and-location form.
     */
    @Override public String toString() { return name; }
}
