// Stand-in for the game: the client world; its biome is one plain field.
package net.minecraft;

public class class_638 {
    public class_6880<class_1959> biome = new class_6880<>("minecraft:plains", new class_1959(0x77AB2F));

    /** getBiome(pos) */
    public class_6880<class_1959> method_23753(class_2338 pos) { return biome; }
}
