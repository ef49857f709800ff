// Stand-in for the game: LevelLightEngine (numbered names).
package net.minecraft;

public class class_3568 {
    public int pending, runs;

    /** runLightUpdates: the number of updates done. */
    public int method_15516() {
        runs++;
        int done = pending;
        // Nothing is lit; only the count resets.
        pending = 0;
        return done;
    }
}
