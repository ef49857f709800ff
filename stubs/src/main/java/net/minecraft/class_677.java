// Stand-in for the game: FireworkParticles (numbered names).
package net.minecraft;

import it.unimi.dsi.fastutil.ints.IntList;

public class class_677 {
    /** Starter. */
    public static class class_681 {
        public int balls;

        /** createParticleBall. */
        public void method_3030(double x, double y, double z, double motionX, double motionY, double motionZ, IntList colors, IntList fades, boolean trail, boolean twinkle) {
            // Counts the call; spawns no particles.
            balls++;
        }
    }
}
