/*
 * Lays out the screen as stacked rows of mod tabs, a one-pixel accent line on the last row of that
 * ribbon, stacked rows of page tabs, and then the settings list filling the height left; while
 * searching only the list is laid out. The row holding the selected mod or page is given the
 * bottom slot, next to the list. Clicking a tab in another row swaps the two rows' slots, and
 * TabRow animates the swap as a short eased slide. Mod rows persist in modRows across layouts so a
 * slide can carry on, whereas page rows are rebuilt on every initContent.
 */
package me.elrevan.chloride.impl.sodium.screens;

import java.util.ArrayList;
import java.util.List;

import me.elrevan.chloride.forge.sodium.client.config.structure.ModOptions;
import me.elrevan.chloride.forge.sodium.client.config.structure.Page;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;
import me.elrevan.chloride.impl.SettingsScreens;
import me.elrevan.chloride.impl.sodium.controls.ChlorideTabButton;

import net.minecraft.Util;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;

public final class ChlorideSettingsScreen extends SaltySettingsScreen {
    /**
     * Every tab button added in the current layout, kept for tooltip lookup and cleared at the
     * start of each initContent.
     */
    private final List<ChlorideTabButton> tabs = new ArrayList<>();
    /**
     * Not cleared by initContent: these row objects keep their slide state across relayouts and
     * are reused while the mod layout has the same number of rows.
     */
    private final List<TabRow> modRows = new ArrayList<>();
    private final List<TabRow> pageRows = new ArrayList<>();
    /**
     * Stays -1 when no mod ribbon was laid out (while searching), which renderLayout checks before
     * drawing the line.
     */
    private int modRibbonBottom = -1;

    public ChlorideSettingsScreen(Screen prev) {
        super(Component.m_237115_("chloride.settings.chloride"), SettingsScreens.Style.CHLORIDE, prev);
    }

    @Override
    protected void initContent(Dim2i area) {
        tabs.clear();
        pageRows.clear();
        modRibbonBottom = -1;

        var top = area.y();

        if (!searching()) {
            top += addModTabs(area.x(), top, area.width());
            modRibbonBottom = top;
            top += addPageTabs(area.x(), top, area.width());
        }

        // The height clamps at zero when the tab rows use up the whole area.
        addSettingsList(new Dim2i(area.x(), top, area.width(), Math.max(0, area.getLimitY() - top)));
    }

    @Override
    protected void renderLayout(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        if (modRibbonBottom > 0) {
            // Fills the strip from modRibbonBottom - 1 to modRibbonBottom, the last pixel row of
            // the mod ribbon.
            graphics.m_280509_(getX(), modRibbonBottom - 1, getLimitX(), modRibbonBottom, accent());
        }
    }

    @Override
    @Nullable
    protected Tip layoutTooltipAt(int mouseX, int mouseY) {
        return tabTooltipAt(tabs, mouseX, mouseY);
    }

    private int addModTabs(int x, int y, int width) {
        var layout = fitMods(width, mods().size());
        var rows = layout.rows().size();

        // Stays 0 if the current mod is in no row; if it appears in several rows, the later row
        // wins.
        var activeRow = 0;
        for (var row = 0; row < rows; row++) {
            for (var mod : layout.rows().get(row)) {
                if (mod == mod()) activeRow = row;
            }
        }

        // An unchanged row count keeps the existing TabRow objects, so a slide already under way
        // continues instead of restarting.
        var reused = modRows.size() == rows;

        // The active row takes the last slot, next to the ribbon; the row that held it moves into
        // the active row's slot.
        if (!reused) {
            modRows.clear();

            for (var row = 0; row < rows; row++) {
                // With three rows and the active mod in row 0, the slots are 2, 1, 0: row 0 and
                // the last row trade places, and the others keep their own.
                modRows.add(new TabRow(row == activeRow ? rows - 1 : row == rows - 1 ? activeRow : row));
            }
        } else {
            // Reused rows already sit in their slots, so the active row slides down and the row in
            // the last slot slides up into its place.
            pullDown(modRows, modRows.get(activeRow));
        }

        for (var row = 0; row < rows; row++) {
            var entries = layout.rows().get(row);
            var tabRow = modRows.get(row);
            var widths = modWidths(entries, layout.detail(), width);

            var tabX = x;

            for (var column = 0; column < widths.length; column++) {
                var mod = entries.get(column);

                // The Dim2i holds the laid-out y, while the supplier gives the animated top: y
                // plus the row's eased slot position times 20.
                tabs.add(m_142416_(ChlorideTabButton.mod(new Dim2i(tabX, y, widths[column], 20), mod, layout.detail(),
                        () -> y + Math.round(tabRow.position() * 20),
                        () -> mod() == mod, () -> selectMod(mod))));

                tabX += widths[column];
            }
        }

        // The reserved height depends only on the row count, so sliding rows never change it.
        return rows * 20;
    }

    private int addPageTabs(int x, int y, int width) {
        var pages = mod().pages();
        // Allows one column per 65 pixels of width, at least one and no more than the page count;
        // with no pages this gives one column and zero rows.
        var columns = Mth.m_14045_(pages.size(), 1, Math.max(1, width / 65));
        var rows = ((pages.size() + columns - 1) / columns);

        // Spread the pages evenly over the rows, earlier rows taking the remainder.
        var counts = new int[rows];
        var placed = 0;

        for (var row = 0; row < rows; row++) {
            // For example, 7 pages over 3 rows give (7+2)/3 = 3, then (4+1)/2 = 2, then 2/1 = 2.
            counts[row] = (pages.size() - placed + rows - row - 1) / (rows - row);
            placed += counts[row];
        }

        var selectedRow = 0;
        var rowStart = 0;
        for (var row = 0; row < rows; row++) {
            for (var column = 0; column < counts[row]; column++) {
                if (pages.get(rowStart + column) == page()) selectedRow = row;
            }

            rowStart += counts[row];
        }

        var pageIndex = 0;
        for (var row = 0; row < rows; row++) {
            // Same slot swap as the mod rows, but page rows are recreated on every layout, so they
            // start in place without sliding.
            var slot = row == selectedRow ? rows - 1 : row == rows - 1 ? selectedRow : row;
            var tabRow = new TabRow(slot);
            pageRows.add(tabRow);

            var pageX = x;

            for (var column = 0; column < counts[row]; column++) {
                var page = pages.get(pageIndex++);
                var label = pageLabel(page);
                // The first width % count tabs get one extra pixel so the widths add up to exactly
                // width; for example, 200 over 3 gives 67, 67, 66.
                var tabWidth = width / counts[row] + (column < width % counts[row] ? 1 : 0);

                tabs.add(m_142416_(ChlorideTabButton.page(new Dim2i(pageX, y, tabWidth, 20), label, mod().theme(),
                        () -> y + Math.round(tabRow.position() * 20),
                        () -> page() == page, () -> selectPage(page, tabRow))));

                pageX += tabWidth;
            }
        }

        return rows * 20;
    }

    private void selectMod(ModOptions mod) {
        // Opens the mod at its first page, and does nothing more if selectPage returns false.
        if (!selectPage(mod, firstPage(mod))) return;

        clearSearch();
        requestRelayout();
    }

    private void selectPage(Page page, TabRow row) {
        if (!selectPage(mod(), page)) return;

        // Slides the clicked row into the bottom slot in place; the row objects last only until
        // the next initContent clears pageRows.
        pullDown(pageRows, row);

        if (searching()) clearSearch();
        else refresh();
    }

    private static void pullDown(List<TabRow> rows, TabRow row) {
        var last = rows.size() - 1;
        // A row already in the bottom slot needs no swap.
        if (row.slot == last) return;

        for (var other : rows) {
            if (other.slot == last) {
                // Reads row.slot before row itself moves, so the two rows trade slots; reversing
                // the order would lose row's old slot.
                other.slideTo(row.slot);
                break;
            }
        }

        row.slideTo(last);
    }

    private static final class TabRow {
        /**
         * Length of one slide in milliseconds.
         */
        private static final float SLIDE_MS = 250f;

        /**
         * slot is the target row index, from is where the current slide began, and start is when
         * it began on Util's clock. Because start is 0 at first, a new row reads as already
         * settled at its slot.
         */
        private int slot;
        private float from;
        private long start;

        private TabRow(int slot) {
            this.slot = slot;
            this.from = slot;
        }

        private void slideTo(int slot) {
            // Starts from the current position, possibly mid-slide, so retargeting a moving row
            // doesn't make it jump.
            this.from = position();
            this.slot = slot;
            this.start = Util.m_137550_();
        }

        private float position() {
            // Fraction of the slide that has elapsed, capped at 1.
            var time = Math.min(1f, (Util.m_137550_() - start) / SLIDE_MS);
            // Quadratic ease-in-out: at 125 ms, time is 0.5 and eased is 0.5, so a slide from 0 to
            // 2 reads 1, which is 20 pixels down.
            var eased = time < 0.5f ? 2f * time * time : 1f - 2f * (1f - time) * (1f - time);

            return from + (slot - from) * eased;
        }
    }
}
