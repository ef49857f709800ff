/*
 * Declares the chained setters of a choice option: a display style, a supplier of string entries,
 * a default, and a setter and getter pair that binds the chosen string.
 */
package me.elrevan.chloride.api.config;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Builder for an option that picks one string from a list of entries.
 */
public interface ChoiceOptionBuilder extends SaltyOptionBuilder<ChoiceOptionBuilder> {
    /** How the entries are shown. */
    enum Style { DROPDOWN, RADIO }

    ChoiceOptionBuilder setStyle(Style style);

    /** Read whenever the entries are shown, so the list may change. */
    ChoiceOptionBuilder setEntries(Supplier<List<String>> entries);

    ChoiceOptionBuilder setDefaultValue(String defaultValue);

    ChoiceOptionBuilder setBinding(Consumer<String> setter, Supplier<String> getter);
}
