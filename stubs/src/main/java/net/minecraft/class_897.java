// Stand-in for the game: EntityRenderer (numbered names).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_897<T extends class_1297> {
    /** Name tags drawn. */
    public final List<class_2561> nameTags = new ArrayList<>();

    /** renderNameTag. */
    public void method_3926(T entity, class_2561 displayName, class_4587 poseStack, class_4597 buffer, int packedLight, float partialTick) {
        // Draws nothing; it only records the name.
        nameTags.add(displayName);
    }
}
