// Stand-in for the game: EnvironmentAttributeSystem (numbered names).
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class class_12205 {
    /** addBiomeLayers: the sky colour of the biome at a position. */
    public static void method_76398(class_12314 builder, int biomeSky) {
        // Only the sky colour is layered, as a fixed value that ignores position; the game samples
        // the biome at each position.
        builder.method_76413(class_12206.field_63746, (value, pos, interpolator) -> biomeSky);
    }

    /** addWeatherLayers: rain and thunder dim the sky light. */
    public static void method_76399(class_12314 builder, class_1937 level) {
        class_12316.class_12317 levels = class_12316.class_12317.method_76434(level);
        builder.method_76413(class_12206.field_64346, (value, pos, interpolator) ->
                value * (1.0f - 0.3f * levels.method_76433()) * (1.0f - 0.3f * levels.method_76435()));
    }

    /** Builder: the layers of each attribute. */
    public static class class_12314 {
        private final Map<class_12197<?>, List<class_12310.class_12312<?>>> layers = new HashMap<>();

        public <V> class_12314 method_76413(class_12197<V> attribute, class_12310.class_12312<V> layer) {
            layers.computeIfAbsent(attribute, a -> new ArrayList<>()).add(layer);
            return this;
        }

        /** Samples an attribute at a position through its layers. */
        @SuppressWarnings("unchecked")
        public <V> V sample(class_12197<V> attribute, class_243 pos) {
            V value = attribute.defaultValue;
            for (var layer : layers.getOrDefault(attribute, List.of())) value = ((class_12310.class_12312<V>) layer).applyPositional(value, pos, null);
            return value;
        }
    }
}
