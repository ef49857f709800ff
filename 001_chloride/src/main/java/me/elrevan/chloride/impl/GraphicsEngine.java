package me.elrevan.chloride.impl;

/**
 * The rendering backend. Only the OpenGL pipeline is implemented.
 */
public enum GraphicsEngine {
    OPENGL("OpenGL"),
    VULKAN("Vulkan");

    private final String title;

    GraphicsEngine(String title) {
        this.title = title;
    }

    public String title() {
        return title;
    }

    /**
     * The backend actually running.
     */
    public static GraphicsEngine active() {
        // Always OPENGL here. VULKAN is listed but never returned.
        return OPENGL;
    }
}
