// Stand-in for the rendering addon: a group of options on a page.
package me.jellysquid.mods.sodium.client.gui.options;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import org.embeddedt.embeddium.api.OptionGroupConstructionEvent;

public class OptionGroup {
    private final ImmutableList<Option<?>> options;

    private OptionGroup(ImmutableList<Option<?>> options) { this.options = options; }

    public static Builder createBuilder() { return new Builder(); }

    /** Raw elements, as the plug-in reads each option without knowing its value type. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public ImmutableList<Option> getOptions() { return (ImmutableList) options; }

    public static class Builder {
        private final List<Option<?>> options = new ArrayList<>();

        public Builder add(Option<?> option) {
            options.add(option);
            return this;
        }

        /** Listeners of the construction event may change the options before the group is made. */
        public OptionGroup build() {
            OptionGroupConstructionEvent.BUS.post(new OptionGroupConstructionEvent(options));
            // An empty option list is accepted in this stub, while the addon's builder rejects a
            // group that has no options.
            return new OptionGroup(ImmutableList.copyOf(options));
        }
    }
}
