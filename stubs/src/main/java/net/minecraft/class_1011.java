// Stand-in for the game: NativeImage (numbered names).
package net.minecraft;

public class class_1011 implements AutoCloseable {
    private final int width;
    private final int[] pixels;
    public boolean closed;

    /**
     * Backed by a Java array; calloc is ignored and nothing native is allocated.
     */
    public class_1011(int width, int height, boolean calloc) {
        this.width = width;
        this.pixels = new int[width * height];
    }

    /** setPixel (ARGB). */
    public void method_61941(int x, int y, int argb) { pixels[y * width + x] = argb; }
    /** getPixel (ARGB). */
    public int method_61940(int x, int y) { return pixels[y * width + x]; }

    public int[] pixels() { return pixels.clone(); }

    @Override public void close() { closed = true; }
}
