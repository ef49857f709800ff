/*
 * Collects options under one name; addOption returns the group so calls chain.
 */
package me.elrevan.chloride.forge.sodium.api.config.structure;

import net.minecraft.network.chat.Component;

public interface OptionGroupBuilder {
    OptionGroupBuilder setName(Component name);

    OptionGroupBuilder addOption(OptionBuilder option);
}
