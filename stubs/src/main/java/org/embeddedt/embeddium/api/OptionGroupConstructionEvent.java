// Stand-in for the rendering addon: fired as an option group is built; listeners may change its options.
package org.embeddedt.embeddium.api;

import java.util.List;

import me.jellysquid.mods.sodium.client.gui.options.Option;

import org.embeddedt.embeddium.api.eventbus.EventHandlerRegistrar;

public final class OptionGroupConstructionEvent {
    public static final EventHandlerRegistrar<OptionGroupConstructionEvent> BUS = new EventHandlerRegistrar<>();

    private final List<Option<?>> options;

    public OptionGroupConstructionEvent(List<Option<?>> options) { this.options = options; }

    /** The group's options, to be changed in place. */
    public List<Option<?>> getOptions() { return options; }
}
