/*
 * Narrows the self-typed Salty option builder to a list of ResourceLocation values, adding a
 * default-value setter and a setter/getter binding that each return this builder for chaining.
 */
package me.elrevan.chloride.api.config;

import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/**
 * Builder for identifier-list options.
 */
public interface IdentifierListOptionBuilder extends SaltyOptionBuilder<IdentifierListOptionBuilder> {
    IdentifierListOptionBuilder setDefaultValue(List<ResourceLocation> defaultValue);

    IdentifierListOptionBuilder setBinding(Consumer<List<ResourceLocation>> setter, Supplier<List<ResourceLocation>> getter);
}
