/*
 * Turns the native mod descriptions from ConfigManager into an immutable tree of mods, pages,
 * groups and option wrappers. It also keeps a flat list of every option handle for bulk work. load
 * walks each mod's pages, turning pages with an external target into ExternalPage and the rest
 * into OptionPage built from groups. The flat list drives the change check, apply and reset, which
 * all act on the handles directly rather than through the wrapper tree.
 */
package me.elrevan.chloride.forge.sodium.client.config.structure;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import me.elrevan.chloride.forge.sodium.client.config.ConfigManager;
import me.elrevan.chloride.forge.sodium.client.config.NativeOption;

public final class Config {

    private final List<ModOptions> mods;

    /**
     * Every loaded option handle, used to track whether any option changed and to apply or reset them.
     */
    private final List<NativeOption<?>> options;

    private Config(List<ModOptions> mods, List<NativeOption<?>> options) {
        this.mods = mods;
        this.options = options;
    }

    /**
     * Builds the sectioned GUI data from the native mods, wrapping every {@link NativeOption} in the option
     * structure matching its kind.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Config load(List<ConfigManager.NativeMod> natives) {
        List<ModOptions> mods = new ArrayList<>(natives.size());
        List<NativeOption<?>> options = new ArrayList<>();

        for (ConfigManager.NativeMod mod : natives) {
            ImmutableList.Builder<Page> pages = ImmutableList.builder();

            for (ConfigManager.NativePage page : mod.pages()) {
                // A page with an external target becomes an ExternalPage, and its groups are never
                // read.
                if (page.external() != null) {
                    pages.add(new ExternalPage(page.name(), page.external()));
                } else {
                    ImmutableList.Builder<OptionGroup> groups = ImmutableList.builder();

                    for (ConfigManager.NativeGroup group : page.groups()) {
                        List<Option> entries = new ArrayList<>(group.options().size());

                        for (NativeOption<?> handle : group.options()) {
                            // Every handle enters the flat list in page and group order, button
                            // handles included, so apply and reset receive all of them.
                            options.add(handle);

                            // The switch expression covers each kind, so every handle gets a
                            // wrapper; EnumOption takes a raw cast because the handle's enum type
                            // is not known here.
                            entries.add(switch (handle.kind()) {
                                case OTHER -> new StatefulOption<>(handle);
                                case CYCLER -> new EnumOption((NativeOption) handle);
                                case SLIDER -> new IntegerOption((NativeOption<Integer>) handle);
                                case TOGGLE -> new BooleanOption((NativeOption<Boolean>) handle);
                                case BUTTON -> new ExternalButtonOption(handle);
                            });
                        }

                        // List.copyOf makes each group's option list unmodifiable.
                        groups.add(new OptionGroup(group.name(), List.copyOf(entries)));
                    }

                    pages.add(new OptionPage(page.name(), groups.build()));
                }
            }

            mods.add(new ModOptions(mod.configId(), mod.name(), mod.version(), mod.theme(), mod.icon(), mod.monochrome(), pages.build()));
        }

        // Both working lists are copied into unmodifiable lists, so the returned Config does not
        // change when they are edited later.
        return new Config(List.copyOf(mods), List.copyOf(options));
    }

    public List<ModOptions> getModOptions() {
        return this.mods;
    }

    /**
     * Checks if any of the loaded options report they've been modified.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public boolean anyOptionChanged() {
        // Stops at the first changed handle; an empty option list gives false.
        for (NativeOption option : this.options) {
            if (option.changed()) {
                return true;
            }
        }

        return false;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public void applyAllOptions() {
        NativeOption.apply(this.options);
    }

    public void invalidateGlobalRebuildDependents() {
    }

    /**
     * Resets every loaded option through its handle.
     */
    public void resetAllOptionsFromBindings() {
        for (NativeOption<?> option : this.options) {
            option.reset();
        }
    }

}
