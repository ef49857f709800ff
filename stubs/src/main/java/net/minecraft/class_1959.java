// Stand-in for the game: a biome; only its foliage colour.
package net.minecraft;

public class class_1959 {
    private final int foliage;

    public class_1959(int foliage) { this.foliage = foliage; }

    /** getFoliageColor */
    public int method_8711() { return foliage; }
}
