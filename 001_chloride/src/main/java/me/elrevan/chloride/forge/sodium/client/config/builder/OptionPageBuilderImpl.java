/*
 * Collects group builders for one page and builds them, along with an id taken from the page name,
 * into a Sodium OptionPage.
 */
package me.elrevan.chloride.forge.sodium.client.config.builder;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import me.jellysquid.mods.sodium.client.gui.options.OptionGroup;
import me.jellysquid.mods.sodium.client.gui.options.OptionPage;
import me.elrevan.chloride.forge.sodium.api.config.structure.OptionGroupBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.OptionPageBuilder;

import net.minecraft.network.chat.Component;

public class OptionPageBuilderImpl extends PageBuilderImpl implements OptionPageBuilder {
    private final List<OptionGroupBuilder> groups = new ArrayList<>();

    @Override public OptionPageBuilder setName(Component name) { this.name = name; return this; }
    @Override public OptionPageBuilder addOptionGroup(OptionGroupBuilder group) { this.groups.add(group); return this; }

    /**
     * Each call builds every group, and so every option in it, again from its builder.
     */
    public List<OptionGroup> groups() {
        List<OptionGroup> groups = new ArrayList<>(this.groups.size());
        for (OptionGroupBuilder group : this.groups) groups.add(((OptionGroupBuilderImpl) group).build());
        return groups;
    }

    @Override
    public OptionPage build(String configId) {
        // identifier throws if no name was set; copyOf fixes the page's groups to what the
        // builders produce at this moment.
        return new OptionPage(identifier(configId), name, ImmutableList.copyOf(groups()));
    }
}
