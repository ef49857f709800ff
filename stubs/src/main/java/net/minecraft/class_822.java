// Stand-in for the game: BeaconRenderer (numbered names).
package net.minecraft;

public class class_822 {
    /** Height of the last beam drawn. */
    public int beamHeight;

    /** render: the top beam section runs up to the vanilla height limit of 1024. */
    public void method_3541(class_2580 beacon, float partialTick, class_4587 poseStack, class_4597 buffers, int light, int overlay) {
        method_3543(poseStack, buffers, partialTick, 0L, 0, 1024, 0xFFFFFFFF);
    }

    /** renderBeaconBeam. */
    public void method_3543(class_4587 poseStack, class_4597 buffers, float partialTick, long gameTime, int yOffset, int height, int color) {
        // Draws nothing; it only records the height.
        beamHeight = height;
    }
}
