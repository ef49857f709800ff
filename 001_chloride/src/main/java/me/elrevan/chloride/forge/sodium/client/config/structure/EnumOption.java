/*
 * Option structure for enum values that records the enum class and the allowed constants from the
 * native handle, and asks the handle for display labels.
 */
package me.elrevan.chloride.forge.sodium.client.config.structure;

import java.util.List;

import me.elrevan.chloride.forge.sodium.client.config.NativeOption;

import net.minecraft.network.chat.Component;

public class EnumOption<E extends Enum<E>> extends StatefulOption<E> {
    public final Class<E> enumClass;
    private final List<Enum<?>> allowed;

    @SuppressWarnings("unchecked")
    EnumOption(NativeOption<E> state) {
        super(state);
        this.enumClass = (Class<E>) state.enumClass();
        // List.of copies the allowed constants into an unmodifiable list, so isValueAllowed checks
        // against this snapshot.
        this.allowed = List.of(state.allowed());
    }

    public boolean isValueAllowed(E value) {
        return this.allowed.contains(value);
    }

    public Component getElementName(E value) {
        return this.state.label(value);
    }

}
