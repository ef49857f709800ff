// Stand-in for the game: the GUI's matrix stack; the recorder ignores depth, so this keeps nothing.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    /** pushPose */
    public void m_85836_() {}

    /** translate */
    public void m_252880_(float x, float y, float z) {}

    /** popPose */
    public void m_85849_() {}
}
