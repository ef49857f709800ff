// Stand-in for the game: LivingEntity (numbered names).
package net.minecraft;

import java.util.HashSet;
import java.util.Set;

public class class_1309 extends class_1297 {
    public final Set<class_1291> effects = new HashSet<>();

    public class_1309(class_1937 level) { super(level); }

    /** hasEffect. */
    public boolean method_6059(class_1291 effect) { return effects.contains(effect); }
}
