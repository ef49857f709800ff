package me.elrevan.chloride.api.config;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import me.elrevan.chloride.forge.sodium.api.config.ConfigState;
import me.elrevan.chloride.forge.sodium.api.config.StorageEventHandler;
import me.elrevan.chloride.forge.sodium.api.config.structure.OptionBuilder;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * The Salty option structure.
 *
 * <p>Extends the upstream {@link OptionBuilder} with self-typed setters, storage handlers
 * and file-drop support.
 */
public interface SaltyOptionBuilder<B extends SaltyOptionBuilder<B>> extends OptionBuilder {
    /**
     * The overrides narrow the return type to B, so chained calls keep the Salty setters reachable
     * after an upstream setter.
     */
    @Override
    B setName(Component name);

    @Override
    B setTooltip(Component tooltip);

    B setStorageHandler(StorageEventHandler handler);

    /**
     * Sets the handler for files dropped onto this option.
     *
     * @param onDrop Called with the dropped paths
     */
    B setFileDrop(Consumer<List<Path>> onDrop);

    @Override
    B setEnabled(boolean enabled);

    /**
     * Returns B for the same chaining reason as the setters above.
     */
    @Override
    B setEnabledProvider(Function<ConfigState, Boolean> enabledProvider, ResourceLocation... dependencies);
}
