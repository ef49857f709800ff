/*
 * Keeps the disabled particle ids as a list in the config and treats a null list as empty. Reads
 * test membership, while writes always replace the whole list with a new one instead of editing
 * the stored list.
 */
package me.elrevan.chloride.impl;

import java.util.ArrayList;

import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.class_2960;

/**
 * Particle types switched off by id, as kept in the config.
 */
public final class Particles {
    private Particles() {}

    /** Whether the particle type with this id is switched off. */
    public static boolean disabled(class_2960 id) {
        var disabled = ChlorideConfig.particles.disabled;
        return disabled != null && disabled.contains(id);
    }

    /**
     * Switches a particle type on or off. A new list is stored, since the particle types notice a
     * change by the list's identity.
     */
    public static void toggle(class_2960 id, boolean enabled) {
        var current = ChlorideConfig.particles.disabled;
        // Copying into an ArrayList also lets the code modify a stored list that may be immutable,
        // such as one made with List.of.
        var disabled = current == null ? new ArrayList<class_2960>() : new ArrayList<>(current);
        // Removing first means toggling off twice leaves only one entry for the id.
        disabled.remove(id);
        if (!enabled) disabled.add(id);
        ChlorideConfig.particles.disabled = disabled;
    }
}
