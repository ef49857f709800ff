package me.elrevan.chloride.impl.sodium.controls;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import me.elrevan.chloride.forge.sodium.client.config.structure.EnumOption;
import me.elrevan.chloride.forge.sodium.client.config.structure.ModOptions;
import me.elrevan.chloride.forge.sodium.client.config.structure.Option;
import me.elrevan.chloride.forge.sodium.client.config.structure.Page;
import me.elrevan.chloride.impl.sodium.salty.SaltyEntry;
import me.elrevan.chloride.impl.sodium.salty.SaltyOptions;
import me.elrevan.chloride.impl.sodium.screens.SaltySettingsScreen;

import org.jetbrains.annotations.Nullable;

// A settings list that can lay a page or a search out, and answer for what it shows.

public interface SettingsView {
    /** Lays one page out. {@code matches} keeps only those options, for a search's scoped page. */
    void showPage(ModOptions container, Page page, @Nullable Set<Option> matches);

    /** Lays out a search's merged results, one group per mod. */
    void showResults(List<SaltySettingsScreen.Section> sections);

    /** The shown widgets' options, in row order; rows that are not options contribute none. */
    List<Option> shown();

    /** The shown option, its impact, and any editing note that belongs to the row under the mouse. */
    @Nullable SaltySettingsScreen.Tip tooltipAt(int mouseX, int mouseY);

    /**
     * Forwards dropped files to the shown options that accept them. Only enabled options take
     * drops; the first that accepts them ends the search.
     */
    default boolean dropFiles(List<Path> paths) {
        // Options are tried in shown order. Options that are disabled or have no salty entry are
        // skipped.
        for (var option : this.shown()) {
            if (!option.isEnabled()) {
                continue;
            }

            SaltyEntry entry = SaltyOptions.get(SaltyOptions.id(option));

            // Stops at the first entry that accepts the files, so later options never see them.
            if (entry != null && entry.drop(paths)) {
                return true;
            }
        }

        return false;
    }

    /** The enumeration's allowed values, in declaration order. */
    static <E extends Enum<E>> List<E> allowed(EnumOption<E> option) {
        // choices() uses indices into this filtered list for both the labels and the setter, so
        // both must come from the same call.
        return Arrays.stream(option.enumClass.getEnumConstants()).filter(option::isValueAllowed).toList();
    }
}
