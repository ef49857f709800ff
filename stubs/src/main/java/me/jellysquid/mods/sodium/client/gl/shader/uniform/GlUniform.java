// Stand-in for the rendering addon: a shader uniform at a location.
package me.jellysquid.mods.sodium.client.gl.shader.uniform;

public abstract class GlUniform<T> {
    protected final int index;

    protected GlUniform(int index) { this.index = index; }

    public abstract void set(T value);
}
