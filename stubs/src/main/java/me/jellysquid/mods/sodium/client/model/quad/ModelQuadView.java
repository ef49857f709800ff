// Stand-in for the rendering addon: the vertex positions of a model quad.
package me.jellysquid.mods.sodium.client.model.quad;

public interface ModelQuadView {
    float getX(int idx);

    float getY(int idx);

    float getZ(int idx);
}
