// Stand-in for the game: ModelBlockRenderer (numbered names).
package net.minecraft;

public class class_778 {
    /** shouldRenderFace: whether a face towards the neighbour at {@code neighbor} is drawn. */
    public static boolean method_68826(class_1920 level, class_2680 state, boolean checkSides, class_2350 face, class_2338 neighbor) {
        return !checkSides || !state.method_26187(level.method_8320(neighbor), face);
    }
}
