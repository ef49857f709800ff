/*
 * Collects option builders and an optional name, then builds them all into one Sodium OptionGroup
 * that ConfigManager finishes.
 */
package me.elrevan.chloride.forge.sodium.client.config.builder;

import java.util.ArrayList;
import java.util.List;

import me.jellysquid.mods.sodium.client.gui.options.OptionGroup;
import me.elrevan.chloride.forge.sodium.api.config.structure.OptionBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.OptionGroupBuilder;
import me.elrevan.chloride.forge.sodium.client.config.ConfigManager;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

@SuppressWarnings("rawtypes")
class OptionGroupBuilderImpl implements OptionGroupBuilder {
    private final List<OptionBuilder> options = new ArrayList<>();
    @Nullable private Component name;

    @Override
    public OptionGroupBuilder setName(Component name) {
        this.name = name;
        return this;
    }

    @Override
    public OptionGroupBuilder addOption(OptionBuilder option) {
        this.options.add(option);
        return this;
    }

    /**
     * Every option is built only here, in the order it was added; each must be an
     * OptionBuilderImpl, or the cast fails.
     */
    public OptionGroup build() {
        OptionGroup.Builder builder = OptionGroup.createBuilder();
        for (OptionBuilder opt : options) builder.add(((OptionBuilderImpl) opt).build());
        // A group with no name is passed on with null.
        return ConfigManager.group(builder, name);
    }
}
