package me.elrevan.chloride.impl.sodium.screens;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.elrevan.chloride.forge.sodium.client.config.structure.ModOptions;
import me.elrevan.chloride.forge.sodium.client.config.structure.Page;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;
import me.elrevan.chloride.impl.SettingsScreens;
import me.elrevan.chloride.impl.sodium.controls.ReeseTabRail;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

import org.jetbrains.annotations.Nullable;

/**
 * A rail of mods, each expanding into its own collapsible set of pages, with the options of
 * whichever page is selected beside it. While searching, the rail only lists pages with matches.
 */
public final class ReeseSettingsScreen extends SaltySettingsScreen {
    private static final int RAIL_MIN_WIDTH = 120;
    private static final int RAIL_MAX_WIDTH = 220;
    /** Largest share of the area's width the rail may take. */
    private static final double RAIL_MAX_RATIO = 0.35;

    /**
     * These are config ids of collapsed mods, kept across relayouts and searches.
     */
    private final Set<String> collapsed = new HashSet<>();

    private ReeseTabRail rail;
    private int railScroll;

    public ReeseSettingsScreen(Screen prev) {
        super(Component.m_237115_("chloride.settings.reese"), SettingsScreens.Style.TEXTRUE, prev);
    }

    @Override
    protected void initContent(Dim2i area) {
        // The rail is rebuilt on every layout, so its scroll is carried over.
        if (rail != null) railScroll = rail.scrollAmount();

        var groups = visibleGroups();

        // When the selected page has no matches, move the selection to the first page that has some.
        if (searching() && !hasSearchResults(page()) && !groups.isEmpty()) {
            var target = groups.get(0);
            // Every group holds at least one page, so its first page always exists.
            selectPage(target.mod(), target.pages().get(0));
            // The new selection is in the first group, so the rail scrolls back to the top.
            railScroll = 0;
        }

        var railWidth = railWidth(area, groups);

        // Search expands every group so its matches can't hide under a collapsed mod; the
        // collapse states underneath are never touched, so the tree springs back intact.
        var collapsed = searching() ? Set.<String>of() : this.collapsed;

        rail = m_142416_(new ReeseTabRail(new Dim2i(area.x(), area.y(), railWidth, area.height()), groups, collapsed,
                mod(), page(), railScroll, this::toggleGroup, this::onPageSelected));

        var listX = area.x() + railWidth + 5;
        addSettingsList(new Dim2i(listX, area.y(), Math.max(0, area.getLimitX() - listX), area.height()));
    }

    @Override
    protected void refreshContent() {
        if (searching()) showPageSearchResults(mod(), page());
        else showPage(mod(), page());
    }

    @Override
    @Nullable
    protected Tip layoutTooltipAt(int mouseX, int mouseY) {
        // There is no rail before the first layout.
        return rail == null ? null : rail.tooltipAt(mouseX, mouseY);
    }

    private List<ReeseTabRail.Group> visibleGroups() {
        var groups = new ArrayList<ReeseTabRail.Group>();

        for (var mod : mods()) {
            // While searching, only pages with matches count, and a mod left with none gets no
            // group.
            var pages = searching() ? mod.pages().stream().filter(this::hasSearchResults).toList() : mod.pages();

            if (!pages.isEmpty()) groups.add(new ReeseTabRail.Group(mod, pages));
        }

        return groups;
    }

    /** Sized to the longest label, kept between the minimum and maximum rail widths. */
    private int railWidth(Dim2i area, List<ReeseTabRail.Group> groups) {
        var widest = 0;

        for (var group : groups) {
            widest = Math.max(widest, f_96547_.m_92895_(group.mod().name()));
            widest = Math.max(widest, f_96547_.m_92895_(group.mod().version()));

            for (var page : group.pages()) {
                widest = Math.max(widest, f_96547_.m_92852_(page.name()));
            }
        }

        // The upper bound is RAIL_MAX_WIDTH or 35% of the width, whichever is smaller, and never
        // under 1. The minimum is capped at it so the range can't invert: a 300-wide area gives
        // 105 for both.
        var maxWidth = Math.max(1, Math.min(RAIL_MAX_WIDTH, (int) (area.width() * RAIL_MAX_RATIO)));
        var minWidth = Math.min(RAIL_MIN_WIDTH, maxWidth);

        // The rail is the widest label plus 24 pixels, kept within those bounds.
        return Mth.m_14045_(widest + 24, minWidth, maxWidth);
    }

    private void toggleGroup(ModOptions mod) {
        if (searching()) {
            // Groups don't collapse while searching; the click selects the group's first matching page.
            for (var page : mod.pages()) {
                if (hasSearchResults(page)) {
                    onPageSelected(mod, page);
                    break;
                }
            }

            return;
        }

        // remove returns false when the id wasn't there, so this flips the collapse state.
        if (!collapsed.remove(mod.configId())) collapsed.add(mod.configId());

        requestRelayout();
    }

    private void onPageSelected(ModOptions mod, Page page) {
        if (selectPage(mod, page)) requestRelayout();
    }
}
