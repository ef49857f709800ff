/*
 * Builds a cycling option over every constant of one enum class. A name provider maps each
 * constant to its label, and build resolves all labels up front before handing them to a
 * CyclingControl.
 */
package me.elrevan.chloride.forge.sodium.client.config.builder;

import java.util.function.Function;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.control.CyclingControl;
import me.elrevan.chloride.forge.sodium.api.config.structure.EnumOptionBuilder;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class EnumOptionBuilderImpl<E extends Enum<E>> extends StatefulOptionBuilderImpl<E, EnumOptionBuilder<E>> implements EnumOptionBuilder<E> {
    private final Class<E> enumClass;
    /**
     * Default label is the constant's raw name as literal text, so RED shows as "RED".
     */
    private Function<E, Component> names = c -> Component.m_237113_(c.name());

    public EnumOptionBuilderImpl(ResourceLocation id, Class<E> enumClass) {
        super(id);
        this.enumClass = enumClass;
    }

    @Override
    public EnumOptionBuilder<E> setElementNameProvider(Function<E, Component> provider) {
        this.names = provider;
        return this;
    }

    @Override
    public Option<E> build() {
        // Labels are computed once here, so the control keeps this snapshot of the names.
        var constants = enumClass.getEnumConstants();
        var names = new Component[constants.length];
        // The array is indexed by ordinal in declaration order; NativeOption.label looks a
        // member's label up by its ordinal, so the two orders must match.
        for (int i = 0; i < constants.length; ++i) names[i] = this.names.apply(constants[i]);
        return this.build(enumClass, (opt) -> new CyclingControl<>(opt, enumClass, names));
    }
}
