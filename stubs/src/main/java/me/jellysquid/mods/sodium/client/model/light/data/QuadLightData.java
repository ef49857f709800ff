// Stand-in for the rendering addon: a quad's four vertex brightnesses and lightmap values.
package me.jellysquid.mods.sodium.client.model.light.data;

public class QuadLightData {
    public final float[] br = new float[4];
    public final int[] lm = new int[4];
}
