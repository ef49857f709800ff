/*
 * Declares the chained setters of a text option: a length cap, a default, and a setter and getter
 * pair that binds the string.
 */
package me.elrevan.chloride.api.config;

import java.util.function.Consumer;
import java.util.function.Supplier;

/**
 * Builder for text options.
 */
public interface StringOptionBuilder extends SaltyOptionBuilder<StringOptionBuilder> {
    StringOptionBuilder setMaxLength(int length);

    StringOptionBuilder setDefaultValue(String defaultValue);

    StringOptionBuilder setBinding(Consumer<String> setter, Supplier<String> getter);
}
