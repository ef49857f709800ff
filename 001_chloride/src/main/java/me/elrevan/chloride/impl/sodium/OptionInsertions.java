package me.elrevan.chloride.impl.sodium;

import java.util.HashMap;
import java.util.Map;

import me.elrevan.chloride.forge.sodium.api.config.structure.OptionBuilder;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/** Option insertions registered by features to be redeemed by the Sodium builder. */
public final class OptionInsertions {
    private static final Map<ResourceLocation, OptionBuilder> PENDING = new HashMap<>();

    private OptionInsertions() {}

    /** Registers an option to be inserted after {@code anchor}, replacing any earlier one for it. */
    public static void after(ResourceLocation anchor, OptionBuilder option) {
        PENDING.put(anchor, option);
    }

    /** Removes and returns the option registered under the anchor, if any. */
    public static @Nullable OptionBuilder take(ResourceLocation anchor) {
        // Removing the entry means each registration is redeemed at most once. A second take for
        // the same anchor returns null until it is registered again.
        return PENDING.remove(anchor);
    }
}
