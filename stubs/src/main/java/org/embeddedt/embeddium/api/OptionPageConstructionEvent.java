// Stand-in for the rendering addon: fired as an option page is built; listeners may add groups to it.
package org.embeddedt.embeddium.api;

import java.util.ArrayList;
import java.util.List;

import me.jellysquid.mods.sodium.client.gui.options.OptionGroup;

import net.minecraft.network.chat.Component;

import org.embeddedt.embeddium.api.eventbus.EventHandlerRegistrar;
import org.embeddedt.embeddium.client.gui.options.OptionIdentifier;

public final class OptionPageConstructionEvent {
    public static final EventHandlerRegistrar<OptionPageConstructionEvent> BUS = new EventHandlerRegistrar<>();

    private final OptionIdentifier<Void> id;
    private final Component name;
    private final List<OptionGroup> added = new ArrayList<>();

    public OptionPageConstructionEvent(OptionIdentifier<Void> id, Component name) {
        this.id = id;
        this.name = name;
    }

    public OptionIdentifier<Void> getId() { return id; }
    public Component getName() { return name; }

    public void addGroup(OptionGroup group) { added.add(group); }

    public List<OptionGroup> getAdditionalGroups() { return added; }
}
