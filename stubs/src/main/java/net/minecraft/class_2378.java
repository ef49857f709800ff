// Stand-in for the game: Registry (numbered names).
package net.minecraft;

import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class class_2378<T> {
    private final Map<class_2960, T> byId = new LinkedHashMap<>();
    private final Map<T, class_2960> ids = new IdentityHashMap<>();

    /** register. */
    public static <V, T extends V> T method_10230(class_2378<V> registry, class_2960 id, T value) {
        // A repeated id replaces the entry silently; the game's registry rejects duplicates.
        registry.byId.put(id, value);
        registry.ids.put(value, id);
        return value;
    }

    /** getKey. */
    public class_2960 method_10221(T value) { return ids.get(value); }

    /** keySet. */
    public Set<class_2960> method_10235() { return byId.keySet(); }
}
