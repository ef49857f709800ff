/*
 * A page that holds option groups; setName is narrowed so the chain keeps this type.
 */
package me.elrevan.chloride.forge.sodium.api.config.structure;

import net.minecraft.network.chat.Component;

public interface OptionPageBuilder extends PageBuilder {
    @Override OptionPageBuilder setName(Component name);

    OptionPageBuilder addOptionGroup(OptionGroupBuilder group);
}
