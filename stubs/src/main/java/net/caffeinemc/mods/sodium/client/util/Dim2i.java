// Stand-in for the rendering addon (its newer generation): a widget's rectangle.
package net.caffeinemc.mods.sodium.client.util;

public record Dim2i(int x, int y, int width, int height) {}
