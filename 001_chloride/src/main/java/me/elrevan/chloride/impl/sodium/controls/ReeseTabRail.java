/*
 * Builds a vertically scrolling column of ReeseTabButtons grouped by mod and forwards input to
 * them and to a scrollbar. The constructor measures the content, sets up the scrollbar and
 * restores the given scroll. It then lays out rows with a running offset. Each row's y is a
 * supplier that subtracts the current scroll, so scrolling moves rows without rebuilding them.
 * Selection tests compare by identity against the selectedMod and selectedPage captured at
 * construction. Header clicks go to toggleGroup and page clicks to selectPage. scrollAmount lets a
 * caller pass the position into a new rail's scroll argument.
 */
package me.elrevan.chloride.impl.sodium.controls;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import me.elrevan.chloride.forge.sodium.client.config.structure.ModOptions;
import me.elrevan.chloride.forge.sodium.client.config.structure.Page;
import me.elrevan.chloride.forge.sodium.client.gui.widgets.AbstractParentWidget;
import me.elrevan.chloride.forge.sodium.client.gui.widgets.ScrollbarWidget;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;
import me.elrevan.chloride.impl.sodium.screens.SaltySettingsScreen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

public final class ReeseTabRail extends AbstractParentWidget {
    private static final int HEADER_HEIGHT = 22;
    private static final int PAGE_HEIGHT = 18;
    private static final int GROUP_PADDING = 4;

    private final List<ReeseTabButton> buttons = new ArrayList<>();
    private final ScrollbarWidget scrollbar;

    public ReeseTabRail(Dim2i dim, List<Group> groups, Set<String> collapsed, ModOptions selectedMod, Page selectedPage, int scroll,
                         Consumer<ModOptions> toggleGroup, BiConsumer<ModOptions, Page> selectPage) {
        super(dim);
        // Headers appear only with two or more groups. A single group shows its pages directly and
        // ignores collapsed.
        boolean headers = groups.size() > 1;
        // Measured first, because whether the scrollbar can scroll decides the row width below.
        int contentHeight = contentHeight(groups, collapsed, headers);
        // A 7 px wide scrollbar along the rail's right edge, full height.
        scrollbar = new SaltyScrollbar(new Dim2i(dim.getLimitX() - 7, dim.y(), 7, dim.height()));
        scrollbar.setScrollbarContext(contentHeight);
        // The saved scroll is applied only after the content height has been set.
        scrollbar.scrollTo(scroll);

        // Rows narrow by 7 only when the scrollbar is shown, so they don't run under it.
        int width = dim.width() - (scrollbar.canScroll() ? 7 : 0);
        int offset = 0;
        for (Group group : groups) {
            ModOptions mod = group.mod();
            if (headers) {
                // Copies offset into a local so the lambda captures this row's position, not the
                // final offset.
                int row = offset;
                // The Dim2i y is only a placeholder; the supplier computes dim.y + row - scroll
                // every frame.
                add(ReeseTabButton.header(new Dim2i(dim.x(), dim.y(), width, HEADER_HEIGHT), mod,
                        () -> dim.y() + row - scrollbar.getScrollAmount(), () -> selectedMod == mod,
                        () -> toggleGroup.accept(mod)));
                offset += HEADER_HEIGHT;
            }
            // A collapsed group shows just its header plus padding, matching how contentHeight
            // counts it.
            if (headers && collapsed.contains(mod.configId())) {
                offset += GROUP_PADDING;
                continue;
            }
            for (Page page : group.pages()) {
                int row = offset;
                Component label = SaltySettingsScreen.pageLabel(page);
                add(ReeseTabButton.page(new Dim2i(dim.x(), dim.y(), width, PAGE_HEIGHT), mod, label,
                        () -> dim.y() + row - scrollbar.getScrollAmount(), () -> selectedMod == mod && selectedPage == page,
                        () -> selectPage.accept(mod, page)));
                offset += PAGE_HEIGHT;
            }
            offset += GROUP_PADDING;
        }
    }

    public int scrollAmount() {
        return scrollbar.getScrollAmount();
    }

    public @Nullable SaltySettingsScreen.Tip tooltipAt(int mouseX, int mouseY) {
        // The rail's own bounds are tested first, so a point outside the rail gives null even
        // where a scrolled-out row would match.
        if (!m_5953_(mouseX, mouseY)) return null;
        for (ReeseTabButton button : buttons) {
            // Buttons are checked in layout order and the first hit supplies the tip.
            if (button.m_5953_(mouseX, mouseY)) return new SaltySettingsScreen.Tip(button.tooltip(), button.accent());
        }
        return null;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        // Draws the rail background first, then the rows, then the scrollbar on top.
        drawRect(graphics, getX(), getY(), getLimitX(), getLimitY(), 0x30000000);
        // The row drawing is bracketed by m_280588_ over the rail bounds and m_280618_; the two
        // calls must stay paired.
        graphics.m_280588_(getX(), getY(), getLimitX(), getLimitY());
        for (ReeseTabButton button : buttons) button.m_88315_(graphics, mouseX, mouseY, delta);
        graphics.m_280618_();
        if (scrollbar.canScroll()) scrollbar.m_88315_(graphics, mouseX, mouseY, delta);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (!m_5953_(mouseX, mouseY)) return false;
        // A press outside the rail is refused outright. Inside it, a scrollable scrollbar gets the
        // first chance, then the child rows.
        return scrollbar.canScroll() && scrollbar.m_6375_(mouseX, mouseY, button) || super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        // Drag and release skip the bounds check, so they still reach the scrollbar after the
        // pointer leaves the rail.
        return scrollbar.canScroll() && scrollbar.m_7979_(mouseX, mouseY, button, deltaX, deltaY) ||
                super.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        return scrollbar.canScroll() && scrollbar.m_6348_(mouseX, mouseY, button) || super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontal, double vertical) {
        if (!m_5953_(mouseX, mouseY) || !scrollbar.canScroll()) return false;
        // Each wheel step moves two page rows: vertical 1 gives -36 and 0.5 gives -18, with the
        // cast truncating.
        scrollbar.scroll((int) (-vertical * PAGE_HEIGHT * 2));
        return true;
    }

    /**
     * Rows are tracked in buttons for tooltip lookup and drawing, and also registered as children
     * for input.
     */
    private void add(ReeseTabButton button) {
        buttons.add(button);
        addRenderableChild(button);
    }

    /**
     * Two groups, the first expanded with 3 pages and the second collapsed, give 22+54+4 + 22+4 =
     * 106, minus the trailing padding = 102. An empty list clamps -4 to 0.
     */
    private static int contentHeight(List<Group> groups, Set<String> collapsed, boolean headers) {
        int height = 0;
        for (Group group : groups) {
            if (headers) height += HEADER_HEIGHT;
            if (!headers || !collapsed.contains(group.mod().configId())) height += group.pages().size() * PAGE_HEIGHT;
            height += GROUP_PADDING;
        }
        return Math.max(0, height - GROUP_PADDING);
    }

    /**
     * One mod and the pages listed under its header, in display order.
     */
    public record Group(ModOptions mod, List<Page> pages) {}
}
