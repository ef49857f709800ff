/*
 * Builds a boolean option shown as a tick box, handing the parent's shared build path the value
 * type and a control factory.
 */
package me.elrevan.chloride.forge.sodium.client.config.builder;

import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.control.TickBoxControl;
import me.elrevan.chloride.forge.sodium.api.config.structure.BooleanOptionBuilder;

import net.minecraft.resources.ResourceLocation;

public class BooleanOptionBuilderImpl extends StatefulOptionBuilderImpl<Boolean, BooleanOptionBuilder> implements BooleanOptionBuilder {
    public BooleanOptionBuilderImpl(ResourceLocation id) { super(id); }

    @Override
    public Option<Boolean> build() {
        // Boolean.TYPE is the primitive boolean class rather than Boolean.class;
        // TickBoxControl::new is the factory that turns the built option into its control.
        return this.build(Boolean.TYPE, TickBoxControl::new);
    }
}
