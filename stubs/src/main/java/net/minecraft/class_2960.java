// Stand-in for the game: a namespaced id under its numbered name; one kind with ResourceLocation.
package net.minecraft;

import net.minecraft.resources.ResourceLocation;

public class class_2960 extends ResourceLocation {
    public class_2960(String namespace, String path) { super(namespace, path); }

    /** of(namespace, path) */
    public static class_2960 method_60655(String namespace, String path) { return new class_2960(namespace, path); }
    /** withDefaultNamespace(path) */
    public static class_2960 method_60656(String path) { return new class_2960("minecraft", path); }
    /** getNamespace */
    public String method_12836() { return m_135827_(); }
    /** getPath */
    public String method_12832() { return m_135815_(); }
}
