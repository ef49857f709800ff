/*
 * Runs one settings session for the Embeddium options screen and turns its result into the mod
 * list that CONFIG holds. begin() clears every shared map and list, registers Chloride's own
 * config and the Sodium general and performance pages, and sets active. While active, the static
 * listeners add the collected groups and mod pages to the screen and rewrite each option group as
 * it is built, hiding, replacing, overlaying or inserting options. finish(owned) clears active,
 * swaps replaced pages, gives every option an id and a default, groups the pages by owning mod
 * into NativeMod records, sorts them and loads them. The track, group and external calls write
 * into the same maps that finish and STATE read.
 */
package me.elrevan.chloride.forge.sodium.client.config;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import me.jellysquid.mods.sodium.client.gui.SodiumGameOptions;
import me.jellysquid.mods.sodium.client.gui.SodiumOptionsGUI;
import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.OptionFlag;
import me.jellysquid.mods.sodium.client.gui.options.OptionGroup;
import me.jellysquid.mods.sodium.client.gui.options.OptionImpact;
import me.jellysquid.mods.sodium.client.gui.options.OptionPage;
import me.jellysquid.mods.sodium.client.gui.options.storage.OptionStorage;
import me.jellysquid.mods.sodium.client.gui.options.storage.SodiumOptionsStorage;
import me.elrevan.chloride.Chloride;
import me.elrevan.chloride.api.IOptionOverride;
import me.elrevan.chloride.forge.mixins.EmbeddiumAccessors;
import me.elrevan.chloride.forge.sodium.api.config.ConfigState;
import me.elrevan.chloride.forge.sodium.api.config.StorageEventHandler;
import me.elrevan.chloride.forge.sodium.client.config.builder.ConfigBuilderImpl;
import me.elrevan.chloride.forge.sodium.client.config.builder.ModOptionsBuilderImpl;
import me.elrevan.chloride.forge.sodium.client.config.builder.OptionBuilderImpl;
import me.elrevan.chloride.forge.sodium.client.config.builder.OptionPageBuilderImpl;
import me.elrevan.chloride.forge.sodium.client.config.builder.PageBuilderImpl;
import me.elrevan.chloride.forge.sodium.client.config.structure.Config;
import me.elrevan.chloride.forge.sodium.client.gui.ColorTheme;
import me.elrevan.chloride.forge.sodium.client.gui.SodiumConfigBuilder;
import me.elrevan.chloride.impl.sodium.ChlorideConfigIntegration;
import me.elrevan.chloride.impl.sodium.IrisShaders;
import me.elrevan.chloride.impl.sodium.OptionInsertions;
import me.elrevan.chloride.impl.sodium.salty.SaltyOptions;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.contents.TranslatableContents;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModList;

import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;
import org.embeddedt.embeddium.api.OptionGUIConstructionEvent;
import org.embeddedt.embeddium.api.OptionGroupConstructionEvent;
import org.embeddedt.embeddium.api.OptionPageConstructionEvent;
import org.embeddedt.embeddium.client.gui.options.OptionIdentifier;
import org.embeddedt.embeddium.client.gui.options.StandardOptions;
import org.jetbrains.annotations.Nullable;

/** Collects the options of a settings session and describes them as native mods, pages, groups and options for the
 *  settings screen. */
public final class ConfigManager {
    /**
     * Log marker for the debug summary that finish writes.
     */
    private static final Marker IT = MarkerManager.getMarker(ConfigManager.class.getSimpleName());
    /**
     * Maps Embeddium's standard option ids to Sodium ids, so hidden, replaced, overlaid and
     * inserted options are looked up under the Sodium id. The key is built from the raw namespace,
     * before minecraft is mapped to embeddium.
     */
    private static final Map<ResourceLocation, ResourceLocation> ALIASES = Map.of(
        StandardOptions.Option.FULLSCREEN, ResourceLocation.parse("sodium:general.fullscreen"),
        StandardOptions.Option.FULLSCREEN_RESOLUTION, ResourceLocation.parse("sodium:general.fullscreen_resolution"),
        StandardOptions.Option.VSYNC, ResourceLocation.parse("sodium:general.vsync"),
        StandardOptions.Option.BRIGHTNESS, ResourceLocation.parse("sodium:general.gamma"));

    // Oculus' shader page is recognised by its translation key and looked up under Iris' page title.
    private static final String OCULUS_PAGE = "options.iris.shaderPackSelection";
    /**
     * Title paired with the mod id "iris" when finish looks up a replacement for the Oculus shader
     * page.
     */
    private static final net.minecraft.network.chat.Component IRIS_PAGE =
        net.minecraft.network.chat.Component.m_237115_("options.iris.shaderPackSelection.title");

    // vanilla options are attributed to this mod id
    private static final String EMBEDDIUM = "embeddium";
    /**
     * Icon for the embeddium entry, used when no registered mod supplies one.
     */
    private static final ResourceLocation EMBEDDIUM_ICON =
        net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(EMBEDDIUM, "textures/embeddium/gui/logo_transparent.png");
    /**
     * Theme for the embeddium entry, used when no registered mod supplies one.
     */
    private static final me.elrevan.chloride.forge.sodium.client.gui.ColorTheme EMBEDDIUM_THEME =
        new me.elrevan.chloride.forge.sodium.client.gui.ColorTheme(-3179338);

    // default values for options stored in Sodium's own options
    private static final SodiumGameOptions SODIUM_DEFAULTS = SodiumGameOptions.defaults();
    /**
     * Replaced by each finish call and null until the first one runs.
     */
    public static Config CONFIG;

    /** Read access to the option values of the current settings session. */
    public static final ConfigState STATE = new ConfigState() {
        // Each read goes through value(), which throws IllegalArgumentException for an unknown id.
        // The cast throws ClassCastException when the stored value has another type, and unboxing
        // a null value throws NullPointerException.
        @Override public boolean readBooleanOption(ResourceLocation id) { return (Boolean) value(id); }
        @Override public int readIntOption(ResourceLocation id) { return (Integer) value(id); }
        @Override public <E extends Enum<E>> E readEnumOption(ResourceLocation id, Class<E> type) { return type.cast(value(id)); }
    };

    /** Ids of tracked options. */
    private static final Map<Option<?>, ResourceLocation> IDS = new IdentityHashMap<>();
    /**
     * May hold null values. finish checks containsKey, so an explicit null default is kept instead
     * of the Sodium default.
     */
    private static final Map<Option<?>, Object> DEFAULTS = new IdentityHashMap<>();
    /**
     * track overwrites entries, but finish only fills in ids that are absent, so a tracked id
     * keeps its tracked option.
     */
    private static final Map<ResourceLocation, Option<?>> OPTIONS = new HashMap<>();
    /**
     * Headings recorded by group(builder, name). Groups built without a name become NativeGroups
     * with a null name.
     */
    private static final Map<OptionGroup, Component> NAMES = new IdentityHashMap<>();
    /**
     * Pages whose content is opened through a consumer. Other pages get a null external in their
     * NativePage.
     */
    private static final Map<OptionPage, Consumer<Screen>> EXTERNAL = new IdentityHashMap<>();
    /**
     * Groups that the page listener adds to the general page. PERFORMANCE plays the same role for
     * the performance page.
     */
    private static final List<OptionGroup> GENERAL = new ArrayList<>();
    private static final List<OptionGroup> PERFORMANCE = new ArrayList<>();
    /**
     * Mods registered during begin. The GUI listener adds their pages, group(event) applies their
     * replacements and overlays, and finish uses their theme and icon.
     */
    private static final List<ModOptionsBuilderImpl> MODS = new ArrayList<>();

    /** True while {@link #group(OptionGroup.Builder, Component)} builds, so its groups skip the construction hook. */
    private static boolean realizing;
    /**
     * True only between begin and finish. Outside that window all three listeners return without
     * doing anything.
     */
    private static boolean active;

    static {
        // Registered once, when the class is initialised. Each handler checks active, so the
        // listeners stay registered across sessions but act only during one.
        OptionGroupConstructionEvent.BUS.addListener(event -> group(event));
        OptionPageConstructionEvent.BUS.addListener(ConfigManager::page);
        OptionGUIConstructionEvent.BUS.addListener(event -> {
            if (!active) return;
            for (var mod : MODS) {
                for (var page: mod.pages()) {
                    event.addPage(page);
                }
            }
        });
    }

    private ConfigManager() {}

    /**
     * Calling this initialises the class and so registers its listeners. The screen instance is
     * not kept.
     */
    public static void registerConfigsLate() {
        new SodiumOptionsGUI(null);
    }

    /** Opens a settings session. */
    public static void begin() {
        // Everything is cleared before any builder runs, so no option, name or page from an
        // earlier session can leak into this one.
        active = true;
        SaltyOptions.clear();
        IDS.clear();
        DEFAULTS.clear();
        OPTIONS.clear();
        NAMES.clear();
        EXTERNAL.clear();
        GENERAL.clear();
        PERFORMANCE.clear();
        MODS.clear();
        var config = new ConfigBuilderImpl("chloride");

        new ChlorideConfigIntegration().registerConfigLate(config);

        var sodium = new SodiumConfigBuilder();
        // The casts assume the Sodium builder returns OptionPageBuilderImpl. The groups are copied
        // so the page listener can add them later.
        GENERAL.addAll(((OptionPageBuilderImpl) sodium.buildGeneralPage(config)).groups());
        PERFORMANCE.addAll(((OptionPageBuilderImpl) sodium.buildPerformancePage(config)).groups());

        // Iris integration is registered only when that mod is installed.
        if (Chloride.installed("iris")) IrisShaders.integrate(config);

        // MODS is filled only after every registration, so it lists all mods added to the config.
        MODS.addAll(config.mods());
    }

    /** Closes the session: swaps replaced pages, describes every page per owning mod, and loads the result. */
    public static void finish(List<OptionPage> owned) {
        // Cleared first so that building replacement pages below does not trigger the group and
        // GUI listeners.
        active = false;

        // Pages with a registered replacement are swapped for it; Oculus' shader page is matched by its key.
        for (int i = 0; i < owned.size(); i++) {
            var page = owned.get(i);
            var oculus = page.getName().m_214077_() instanceof net.minecraft.network.chat.contents.TranslatableContents text
                && text.m_237508_().equals(OCULUS_PAGE);
            var replacement = SaltyOptions.replacement(
                oculus ? "iris" : page.getId().getModId(),
                oculus ? IRIS_PAGE : page.getName());
            if (replacement == null) continue;
            owned.set(i, ((PageBuilderImpl) replacement).build(oculus ? "oculus" : page.getId().getModId()));
        }

        var owners = new LinkedHashMap<String, List<NativePage>>();
        var unnamed = new HashMap<String, Integer>();
        for (var page : owned) {
            // The same key check that the replacement loop uses, so an Oculus page is filed under
            // "oculus". Every other page is filed under its mod id, with minecraft mapped to
            // embeddium.
            var owner = page.getName().m_214077_() instanceof TranslatableContents key
                && key.m_237508_().equals(OCULUS_PAGE) ? "oculus" : mod(page.getId().getModId());
            var groups = new ArrayList<NativeGroup>();
            for (var group : page.getGroups()) {
                var options = new ArrayList<NativeOption<?>>();
                for (var option : group.getOptions()) {
                    var tracked = IDS.get(option);
                    // A tracked id wins over the option's own identifier. Options with neither get
                    // a per-owner counter; for example, the third such option under "foo" becomes
                    // foo:unnamed/2. If the owner is not a valid namespace, the option falls back
                    // to embeddium:unnamed/invalid/N, counted under the empty-string key.
                    var id = tracked != null ? tracked : id(option.getId());
                    if (id == null) {
                        var index = unnamed.merge(owner, 1, Integer::sum) - 1;
                        var fabricated = ResourceLocation.m_214293_(owner, "unnamed/" + index);
                        id = fabricated != null ? fabricated : ResourceLocation.fromNamespaceAndPath(EMBEDDIUM, "unnamed/invalid/" + (unnamed.merge("", 1, Integer::sum) - 1));
                    }
                    // For duplicate ids the first option stays registered, and tracked options
                    // were already put in by track.
                    OPTIONS.putIfAbsent(id, option);
                    // An explicit default, even null, comes first. Otherwise, for a Sodium-stored
                    // option, the value is read through its binding from the shared defaults
                    // object; failing both, the default is null.
                    var fallback = DEFAULTS.containsKey(option) ? DEFAULTS.get(option)
                        : option.getStorage() instanceof SodiumOptionsStorage && option instanceof EmbeddiumAccessors.OptionImplAccessor impl
                        ? impl.chloride$binding().getValue(SODIUM_DEFAULTS) : null;
                    options.add(new NativeOption<>(option, id, fallback));
                }
                groups.add(new NativeGroup(NAMES.get(group), options));
            }
            owners.computeIfAbsent(owner, key -> new ArrayList<>()).add(new NativePage(page.getName(), EXTERNAL.get(page), groups));
        }

        var mods = new ArrayList<NativeMod>(owners.size());
        for (var entry : owners.entrySet()) {
            var configId = entry.getKey();
            ModOptionsBuilderImpl registered = null;
            // No break, so if several mods register the same config id, the last one wins.
            for (var candidate: MODS) {
                if (candidate.configId().equals(configId)) {
                    registered = candidate;
                }
            }
            // Falls back to the config id when the platform has no display name. The version is
            // empty when no mod container exists.
            var displayName = Chloride.PLATFORM.modName(configId);
            var version = ModList.get().getModContainerById(configId)
                .map(c -> c.getModInfo().getVersion().toString()).orElse("");
            var embeddium = configId.equals(EMBEDDIUM);
            // a registered theme wins; embeddium has its own, the others get a preset picked by id
            var theme = registered != null && registered.theme() != null ? registered.theme() : (
                embeddium ? EMBEDDIUM_THEME : ColorTheme.PRESETS[Math.abs(configId.hashCode()) % ColorTheme.PRESETS.length]
            );
            var icon = registered != null && registered.icon() != null ? registered.icon() : (embeddium ? EMBEDDIUM_ICON : null);
            // Only the embeddium entry is created with monochrome set to false.
            mods.add(new NativeMod(configId, displayName == null ? configId : displayName, version, theme, icon, !embeddium, entry.getValue()));
        }

        // embeddium leads the list; the rest follow by name
        mods.sort(Comparator.comparing((NativeMod mod) -> !mod.configId().equals(EMBEDDIUM)).thenComparing(NativeMod::name));
        // Replaces CONFIG even when no pages were owned, which loads an empty mod list.
        CONFIG = Config.load(mods);
        Chloride.LOGGER.debug(IT, "Settings session described {} mods and {} options", mods.size(), OPTIONS.size());
    }

    /** Records an option's id and default value. */
    public static void track(Option<?> option, ResourceLocation id, @Nullable Object defaultValue) {
        // Overwrites earlier entries for the same option or id. finish prefers this id over the
        // option's own identifier.
        IDS.put(option, id);
        DEFAULTS.put(option, defaultValue);
        OPTIONS.put(id, option);
    }

    /** Builds a group without running the construction hook on it, and records its name if given. */
    public static OptionGroup group(OptionGroup.Builder builder, @Nullable Component name) {
        // Reset in finally so an exception from build cannot leave realizing set. If it stayed
        // set, every later group would skip the construction hook.
        realizing = true;
        OptionGroup group;
        try {
            group = builder.build();
        } finally {
            realizing = false;
        }
        if (name != null) {
            NAMES.put(group, name);
        }
        return group;
    }

    /**
     * The consumer ends up in that page's NativePage when finish describes it.
     */
    public static void external(OptionPage page, Consumer<Screen> screen) {
        EXTERNAL.put(page, screen);
    }

    /**
     * Maps each constant by name. OptionFlag.valueOf throws IllegalArgumentException when no flag
     * shares the name, and an empty input gives an empty array.
     */
    public static OptionFlag[] flags(Enum<?>[] values) {
        var flags = new OptionFlag[values.length];
        for (var i = 0; i < values.length; i++) flags[i] = OptionFlag.valueOf(values[i].name());
        return flags;
    }

    /**
     * Same name mapping as flags, with null passed through.
     */
    public static @Nullable OptionImpact impact(@Nullable Enum<?> value) {
        return value == null ? null : OptionImpact.valueOf(value.name());
    }

    public static @Nullable ResourceLocation id(@Nullable OptionIdentifier<?> id) {
        // Absent identifiers give null, and the minecraft namespace becomes embeddium; for
        // example, minecraft:gamma becomes embeddium:gamma. The build also returns null for parts
        // that are not valid, which finish treats like a missing id.
        return OptionIdentifier.isPresent(id) ? ResourceLocation.m_214293_(mod(id.getModId()), id.getPath()) : null;
    }

    /** Vanilla's options are listed under embeddium. */
    private static String mod(String namespace) {
        return namespace.equals("minecraft") ? EMBEDDIUM : namespace;
    }

    private static Object value(ResourceLocation id) {
        // Reads the live option value, not its default.
        var option = OPTIONS.get(id);
        if (option == null) throw new IllegalArgumentException("No option " + id + " in this settings session");
        return option.getValue();
    }

    // applies hidden options, replacements, overlays and insertions to a group under construction
    private static void group(OptionGroupConstructionEvent event) {
        // Groups built by group(builder, name) are already final, and outside a session nothing is
        // changed.
        if (realizing || !active) return;

        var options = event.getOptions();
        // The list is edited during the loop, so i is shifted after each removal or insertion to
        // keep pointing at the right element.
        for (var i = 0; i < options.size(); i++) {
            var option = options.get(i);
            var id = id(option.getId());
            // Options without an identifier are left as they are.
            if (id == null) continue;

            // some standard options are looked up under their sodium ids
            var canonical = ALIASES.get(net.minecraft.resources.ResourceLocation.fromNamespaceAndPath(option.getId().getModId(), option.getId().getPath()));
            var target = canonical != null ? canonical : id;
            if (SaltyOptions.hidden(id) || SaltyOptions.hidden(target)) {
                // a hidden option is removed; an insertion anchored to it still takes its place
                options.remove(i--);
                var inserted = OptionInsertions.take(target);
                if (inserted != null) options.add(++i, ((OptionBuilderImpl) inserted).build());
                continue;
            }

            // Every mod is checked, so a later mod's replacement overwrites an earlier one. The
            // overlay applies to whatever option now sits at i, including a replacement.
            for (var mod : MODS) {
                var replacement = mod.replacements().get(target);
                if (replacement != null) options.set(i, ((OptionBuilderImpl) replacement).build());

                // overlays only apply to options that support an enabled override
                var overlay = mod.overlays().get(target);
                if (overlay != null && options.get(i) instanceof IOptionOverride override) override.chloride$enabled(((OptionBuilderImpl) overlay).enabled());
            }

            // ++i steps past the inserted option, so it is not itself checked for hiding,
            // replacement or overlays.
            var inserted = OptionInsertions.take(target);
            if (inserted != null) options.add(++i, ((OptionBuilderImpl) inserted).build());
        }
    }

    // adds the collected groups to the general and performance pages
    private static void page(OptionPageConstructionEvent event) {
        if (!active) return;

        // Pages other than general and performance get no extra groups.
        var groups = event.getId().matches(StandardOptions.Pages.GENERAL) ? GENERAL
            : event.getId().matches(StandardOptions.Pages.PERFORMANCE) ? PERFORMANCE : List.<OptionGroup>of();
        for (var group : groups) event.addGroup(group);
    }

    /** Option storage that forwards saves to its handler. */
    public record Storage(StorageEventHandler handler) implements OptionStorage<StorageEventHandler> {
        /**
         * Returns the handler itself as the storage data.
         */
        @Override public StorageEventHandler getData() { return handler; }

        /**
         * Saving only notifies the handler; this record stores nothing itself.
         */
        @Override public void save() { handler.afterSave(); }
    }

    /** A mod's settings as described for the settings screen. */
    public record NativeMod(String configId, String name, String version, me.elrevan.chloride.forge.sodium.client.gui.ColorTheme theme, @Nullable net.minecraft.resources.ResourceLocation icon, boolean monochrome, List<NativePage> pages) {
        @Override public @Nullable net.minecraft.resources.ResourceLocation icon() {
            return icon;
        }
    }

    /**
     * external is null for ordinary pages and set only for pages registered through
     * ConfigManager.external.
     */
    public record NativePage(net.minecraft.network.chat.Component name, @Nullable Consumer<net.minecraft.client.gui.screens.Screen> external, List<NativeGroup> groups) {
        @Override public @Nullable Consumer<net.minecraft.client.gui.screens.Screen> external() {
            return external;
        }
    }
    /**
     * name is null for groups built without a recorded heading.
     */
    public record NativeGroup(@Nullable net.minecraft.network.chat.Component name, List<NativeOption<?>> options) {
        @Override public @Nullable net.minecraft.network.chat.Component name() {
            return name;
        }
    }
}
