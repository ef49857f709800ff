// Stand-in for the game: the camera.
package net.minecraft;

public class class_4184 {
    public class_5636 fluid = class_5636.field_27888;
    public class_1297 entity;
    public final class_12202 attributes = new class_12202();

    /** getFluidInCamera */
    public class_5636 method_19334() { return fluid; }
    /** getEntity */
    public class_1297 method_19331() { return entity; }
    /** attributeProbe */
    public class_12202 method_75756() { return attributes; }
}
