// Stand-in for the rendering addon: per-face geometry of the smooth lighting.
package me.jellysquid.mods.sodium.client.model.light.smooth;

import net.minecraft.core.Direction;

public class AoNeighborInfo {
    private final Direction face;

    private AoNeighborInfo(Direction face) {
        this.face = face;
    }

    /**
     * A new instance each call; Sodium returns a shared one per face.
     */
    public static AoNeighborInfo get(Direction face) { return new AoNeighborInfo(face); }

    /** How far a vertex sits inside the block from the face's plane: 0 on the face, 1 at the opposite side. */
    public float getDepth(float x, float y, float z) {
        float along = x * this.face.m_122429_() + y * this.face.m_122430_() + z * this.face.m_122431_();
        return this.face.m_122429_() + this.face.m_122430_() + this.face.m_122431_() > 0 ? 1.0F - along : -along;
    }
}
