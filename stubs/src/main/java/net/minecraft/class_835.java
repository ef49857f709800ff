// Stand-in for the game: PistonHeadRenderer (numbered names).
package net.minecraft;

public class class_835 {
    /** How many moving blocks were submitted. */
    public int drawn;

    /** submit: draws the block a piston is moving. */
    public void method_3576(class_11968 state, class_4587 poseStack, class_11659 collector, class_12075 camera) {
        // Draws nothing; it only counts.
        drawn++;
    }
}
