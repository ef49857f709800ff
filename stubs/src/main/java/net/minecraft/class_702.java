// Stand-in for the game: ParticleEngine (numbered names).
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_702 {
    public final List<class_703> particles = new ArrayList<>();

    /** createParticle. */
    public class_703 method_3056(class_2394 options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // Always builds a particle, even where the game would find no provider and return null.
        class_703 particle = new class_703(options.method_10295());
        particles.add(particle);
        return particle;
    }
}
