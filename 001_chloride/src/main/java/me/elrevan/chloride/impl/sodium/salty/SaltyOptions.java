/*
 * Static registry shared by the builders and the options screen. It holds declared entries by id,
 * ids drawn as dropdowns or hidden, replacement pages keyed by config id and page name, and ids
 * locked through their targets. delegate converts builders into Sodium options while applying
 * locks. applyAll, undoAll and anyChanged act on every registered entry at once. All state stays
 * in static collections until clear is called.
 */
package me.elrevan.chloride.impl.sodium.salty;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import me.elrevan.chloride.Chloride;
import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.forge.sodium.api.config.StorageEventHandler;
import me.elrevan.chloride.forge.sodium.api.config.structure.OptionBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.PageBuilder;
import me.elrevan.chloride.forge.sodium.client.config.structure.Option;
import me.elrevan.chloride.impl.EntityCulling;
import me.elrevan.chloride.mixins.impl.sodium.OptionAccessor;
import me.elrevan.chloride.mixins.impl.sodium.OptionBuilderAccessor;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;
import org.jetbrains.annotations.Nullable;

/** Registry for declared options, their dropdown/hidden state, and replacement pages. */
public final class SaltyOptions {
    private static final Marker IT = MarkerManager.getMarker(SaltyOptions.class.getSimpleName());
    private static final Map<ResourceLocation, SaltyEntry> ENTRIES = new HashMap<>();
    private static final Set<ResourceLocation> DROPDOWNS = new HashSet<>();
    private static final Set<ResourceLocation> HIDDEN = new HashSet<>();
    private static final Map<PageKey, PageBuilder> PAGES = new HashMap<>();
    /**
     * Ids locked because their target id is locked; checked together with the config's locked
     * list.
     */
    private static final Set<ResourceLocation> LOCKED = new HashSet<>();

    private SaltyOptions() {}

    /** Registers a salty option. Called by {@link SaltyOptionBuilderImpl} at build time. */
    static void register(SaltyEntry entry) {
        // A later entry with the same id replaces the earlier one.
        ENTRIES.put(entry.id, entry);
    }

    /** Marks an option as a dropdown. */
    public static void markDropdown(ResourceLocation id) { DROPDOWNS.add(id); }
    public static boolean dropdown(ResourceLocation id) { return DROPDOWNS.contains(id); }

    /** Marks an option as hidden so it does not render. */
    public static void hide(ResourceLocation id) {
        HIDDEN.add(id);
    }

    /** Whether an option should not render. */
    public static boolean hidden(ResourceLocation id) {
        return HIDDEN.contains(id);
    }

    /** Option ID from Sodium's public option handle. */
    public static ResourceLocation id(Option option) {
        return ((OptionAccessor) option).chloride$id();
    }

    /** Whether an option ID was marked locked or is listed in the config's locked options. */
    public static boolean locked(ResourceLocation id) {
        // The config list is matched through EntityCulling.isWhitelisted, so whatever matching
        // that method applies also governs locks.
        return LOCKED.contains(id) || EntityCulling.isWhitelisted(id, ChlorideConfig.lockedOptions);
    }

    /**
     * Marks the option's id locked when its target is, hands on a declared option's Sodium builder in
     * its place, and disables the result when its id is locked.
     */
    public static OptionBuilder delegate(OptionBuilder option, @Nullable ResourceLocation target) {
        // Salty builders expose their id directly, and other Sodium builders give it through the
        // accessor mixin; anything else has no id and is never locked here.
        ResourceLocation id = option instanceof SaltyOptionBuilderImpl<?> salty
                ? salty.id
                : option instanceof OptionBuilderAccessor accessor ? accessor.chloride$id() : null;
        // Runs before the salty delegate below, so the option built there already reads this id as
        // locked; for example, a locked target a makes option b locked too.
        if (id != null && target != null && SaltyOptions.locked(target)) LOCKED.add(id);

        OptionBuilder sodium = option instanceof SaltyOptionBuilderImpl<?> salty ? salty.delegate() : option;
        // A locked option is also disabled on the Sodium side, besides its own SaltyOption
        // ignoring edits.
        if (id != null && SaltyOptions.locked(id)) {
            sodium.setEnabled(false);
            Chloride.LOGGER.debug(IT, "Locked option {}", id);
        }
        return sodium;
    }

    /** Registers {@code replacement} for the {@code name} page within {@code configId}. */
    public static void replacePage(String configId, Component name, PageBuilder replacement) {
        // One replacement per config id and page name; PageKey is a record, so lookups match on
        // equal components rather than on the same objects.
        PAGES.put(new PageKey(configId, name), replacement);
    }

    /** Declared replacement for {@code name} within {@code configId}, or {@code null}. */
    @Nullable
    public static PageBuilder replacement(String configId, Component name) {
        return PAGES.get(new PageKey(configId, name));
    }

    /** Clears the registry. */
    public static void clear() {
        // Empties every collection, locks included, so the next registration pass starts fresh.
        ENTRIES.clear();
        DROPDOWNS.clear();
        HIDDEN.clear();
        PAGES.clear();
        LOCKED.clear();
    }

    /** Declared option for a registry id, or {@code null}. */
    @Nullable
    public static SaltyEntry get(ResourceLocation id) {
        return ENTRIES.get(id);
    }

    /** Whether any widget has changes waiting on Apply. */
    public static boolean anyChanged() {
        for (SaltyEntry entry : ENTRIES.values()) {
            if (entry.changed()) return true;
        }
        return false;
    }

    /**
     * Applies every pending change then fires each distinct storage handler once, so a shared
     * handler saves a single time.
     */
    public static void applyAll() {
        // A HashSet, so a handler shared by several options fires afterSave once; every entry is
        // applied before any handler runs.
        Set<StorageEventHandler> handlers = new HashSet<>();
        for (SaltyEntry entry : ENTRIES.values()) {
            // Null for unchanged, locked or action entries, and for value options without a
            // storage handler.
            StorageEventHandler handler = entry.apply();
            if (handler != null) handlers.add(handler);
        }
        for (StorageEventHandler handler : handlers) {
            handler.afterSave();
        }
    }

    /** Discards every pending change. */
    public static void undoAll() {
        for (SaltyEntry entry : ENTRIES.values()) {
            entry.undo();
        }
    }

    private record PageKey(String configId, Component name) {}
}
