// Stand-in for the game: DimensionType (numbered names): sky light, ambient light, cardinal light, skybox.
package net.minecraft;

public record class_2874(boolean comp_642, float comp_656, class_12325 comp_5221, class_12326 comp_5220) {
    public static final class_2874 OVERWORLD = new class_2874(true, 0.0f, class_12325.field_64380, class_12326.field_64386);
    public static final class_2874 NETHER = new class_2874(false, 0.1f, class_12325.field_64381, class_12326.field_64385);
    public static final class_2874 END = new class_2874(false, 0.0f, class_12325.field_64380, class_12326.field_64387);

    /** CardinalLightType: default, nether. */
    public enum class_12325 { field_64380, field_64381 }

    /** Skybox: none, overworld, end. */
    public enum class_12326 { field_64385, field_64386, field_64387 }
}
