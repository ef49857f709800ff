/*
 * Supplies a value computed from the given Config each time get is called, rather than one fixed
 * when it is built.
 */
package me.elrevan.chloride.forge.sodium.client.config.value;

import me.elrevan.chloride.forge.sodium.client.config.structure.Config;

/** A value worked out from the session's config when it is asked for. */
@FunctionalInterface
public interface DependentValue<V> {
    V get(Config config);
}
