// Stand-in for the rendering addon: an int uniform; the value is kept (no GL call runs here).
package me.jellysquid.mods.sodium.client.gl.shader.uniform;

public class GlUniformInt extends GlUniform<Integer> {
    public int value;

    public GlUniformInt(int index) {
        super(index);
    }

    @Override
    public void set(Integer value) {
        this.setInt(value);
    }

    public void setInt(int value) {
        this.value = value;
    }
}
