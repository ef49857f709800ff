// Stand-in for the game: the camera's environment attribute probe (numbered names).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_12202 {
    public final Map<class_12197<?>, Object> values = new HashMap<>();

    /** getValue: the set value, else the attribute's default. */
    @SuppressWarnings("unchecked")
    public <V> V method_75689(class_12197<V> attribute, float partialTick) {
        return (V) values.getOrDefault(attribute, attribute.defaultValue);
    }
}
