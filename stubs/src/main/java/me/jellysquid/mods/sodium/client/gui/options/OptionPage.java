// Stand-in for the rendering addon: a page of option groups.
package me.jellysquid.mods.sodium.client.gui.options;

import com.google.common.collect.ImmutableList;

import net.minecraft.network.chat.Component;

import org.embeddedt.embeddium.api.OptionPageConstructionEvent;
import org.embeddedt.embeddium.client.gui.options.OptionIdentifier;

public class OptionPage {
    private final OptionIdentifier<Void> id;
    private final Component name;
    private final ImmutableList<OptionGroup> groups;

    /** Listeners of the construction event may add groups after the given ones. */
    public OptionPage(OptionIdentifier<Void> id, Component name, ImmutableList<OptionGroup> groups) {
        this.id = id;
        this.name = name;
        var event = OptionPageConstructionEvent.BUS.post(new OptionPageConstructionEvent(id, name));
        this.groups = ImmutableList.<OptionGroup>builder().addAll(groups).addAll(event.getAdditionalGroups()).build();
    }

    public OptionIdentifier<Void> getId() { return id; }
    public Component getName() { return name; }
    public ImmutableList<OptionGroup> getGroups() { return groups; }
}
