/*
 * Builds a mod bar of at most two rows across the top, then places the page rail and the settings
 * list side by side below it, each separated by a 5-pixel gap; while searching, the list takes the
 * whole area. The rail's width follows from how many 20-pixel page columns its height forces, and
 * addPageRail recomputes the same column count from the rail's own height. Clicking a mod or page
 * tab changes the selection through selectPage, and everything is relaid out when that returns
 * true.
 */
package me.elrevan.chloride.impl.sodium.screens;

import java.util.ArrayList;
import java.util.List;

import me.elrevan.chloride.forge.sodium.client.config.structure.ModOptions;
import me.elrevan.chloride.forge.sodium.client.config.structure.Page;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;
import me.elrevan.chloride.impl.SettingsScreens;
import me.elrevan.chloride.impl.sodium.controls.PopuliTabButton;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;

/**
 * Mod tabs along the top, page tabs in a rail down the left edge, the settings list beside it.
 * Pages that don't fit the rail's height wrap into further columns.
 */
public final class PopuliSettingsScreen extends SaltySettingsScreen {
    private static final int PAGE_RAIL_WIDTH = 120;
    private static final int MOD_BAR_ROWS = 2;

    /**
     * Every mod and page tab of the current layout, kept for tooltip lookup and cleared on each
     * initContent.
     */
    private final List<PopuliTabButton> tabs = new ArrayList<>();

    public PopuliSettingsScreen(Screen prev) {
        super(Component.m_237115_("chloride.settings.populi"), SettingsScreens.Style.POPULI, prev);
    }

    @Override
    protected void initContent(Dim2i area) {
        tabs.clear();

        if (searching()) {
            addSettingsList(area);
            return;
        }

        var top = addModBar(area);

        // The number of 20-pixel rows the rail can hold, at least one; columns is the page count
        // divided by that, rounded up.
        var rows = Math.max(1, (area.getLimitY() - top) / 20);
        var columns = Math.max(1, Mth.m_184652_(mod().pages().size(), rows));
        // The rail takes half the width, at most PAGE_RAIL_WIDTH per column.
        var railWidth = Mth.m_14045_(area.width() / 2, 1, PAGE_RAIL_WIDTH * columns);

        // For 9 pages in 100 pixels of height this gives 5 rows and 2 columns, so the rail is half
        // the area's width, capped at 240.
        addPageRail(new Dim2i(area.x(), top, railWidth, Math.max(0, area.getLimitY() - top)));

        // Leaves a 5-pixel gap between rail and list; the list's width clamps at zero.
        var listX = area.x() + railWidth + 5;
        addSettingsList(new Dim2i(listX, top, Math.max(0, area.getLimitX() - listX), Math.max(0, area.getLimitY() - top)));
    }

    @Override
    @Nullable
    protected Tip layoutTooltipAt(int mouseX, int mouseY) {
        return tabTooltipAt(tabs, mouseX, mouseY);
    }

    private int addModBar(Dim2i area) {
        // MOD_BAR_ROWS is passed as the row limit, and the rows fitMods returns decide the bar's
        // height.
        var layout = fitMods(area.width(), MOD_BAR_ROWS);

        for (var row = 0; row < layout.rows().size(); row++) {
            var entries = layout.rows().get(row);
            var widths = modWidths(entries, layout.detail(), area.width());

            var x = area.x();

            for (var i = 0; i < widths.length; i++) {
                var mod = entries.get(i);

                tabs.add(m_142416_(PopuliTabButton.mod(new Dim2i(x, area.y() + row * 20, widths[i], 20), mod,
                        layout.detail(), () -> mod() == mod, () -> selectMod(mod))));

                x += widths[i];
            }
        }

        // Returns the y just below the bar plus a 5-pixel gap, which is where the rail and the
        // list start.
        return area.y() + layout.rows().size() * 20 + 5;
    }

    private void addPageRail(Dim2i area) {
        var pages = mod().pages();
        var rows = Math.max(1, area.height() / 20);
        var columns = Math.max(1, Mth.m_184652_(pages.size(), rows));
        var columnWidth = area.width() / columns;

        for (var index = 0; index < pages.size(); index++) {
            var page = pages.get(index);
            // Pages fill the rail column by column: with 5 rows, page index 7 lands in column 1,
            // row 2.
            var column = index / rows;
            var row = index % rows;
            var label = pageLabel(page);

            tabs.add(m_142416_(PopuliTabButton.page(new Dim2i(area.x() + column * columnWidth, area.y() + row * 20,
                            column == columns - 1 ? area.width() - column * columnWidth : columnWidth, 20),
                    mod(), label, () -> page() == page, () -> selectPage(page))));
        }
    }

    private void selectMod(ModOptions mod) {
        // Relays out only when selectPage returns true, with the mod opened on its first page.
        if (selectPage(mod, firstPage(mod))) requestRelayout();
    }

    private void selectPage(Page page) {
        if (selectPage(mod(), page)) requestRelayout();
    }
}
