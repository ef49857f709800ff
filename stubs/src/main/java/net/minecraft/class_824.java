// Stand-in for the game: BlockEntityRenderDispatcher (numbered names).
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public class class_824 {
    private final Map<Class<?>, class_827<?>> renderers = new HashMap<>();

    /** getRenderer: one renderer per block-entity class. */
    @SuppressWarnings("unchecked")
    public <E extends class_2586> class_827<E> method_3550(E blockEntity) {
        // Never null, unlike the game, where a type with no renderer gets null.
        return (class_827<E>) renderers.computeIfAbsent(blockEntity.getClass(), c -> new class_827<E>() {});
    }
}
