// Stand-in for the game: PlayerRenderer (numbered names); it is the plain PlayerRenderer too.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.entity.player.PlayerRenderer;

public class class_1007 extends PlayerRenderer {
    /** Scores drawn next to the name tag (null: none). */
    public final List<class_2561> scores = new ArrayList<>();

    /** submitNameTag: the name tag with the score line. */
    public void method_62604(class_11890 collector, class_10055 state, float partialTick) {
        // Only records the score; unlike the game, a null score line throws here.
        scores.add(state.scoreLine.method_74193());
    }
}
