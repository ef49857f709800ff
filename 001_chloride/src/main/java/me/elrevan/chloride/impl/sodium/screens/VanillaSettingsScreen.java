/*
 * Builds a full-window settings screen in vanilla style: a tab bar with one tab per page of the
 * current mod, a toolbar with a style switcher, a mod cycler and a search box, a scrolling
 * settings list, and a centred footer row of action buttons. addHeader returns the header height,
 * addFooter returns the y where the footer starts, and initContent fills the area it is given.
 * Choosing a tab or a mod goes through selectPage, and only a true result clears the search and
 * requests a relayout. updateActionState turns the footer buttons on and off from the
 * pending-change flag.
 */
package me.elrevan.chloride.impl.sodium.screens;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;
import java.util.function.Consumer;

import me.elrevan.chloride.forge.sodium.client.config.structure.ModOptions;
import me.elrevan.chloride.forge.sodium.client.config.structure.Page;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;
import me.elrevan.chloride.impl.SettingsScreens;
import me.elrevan.chloride.impl.sodium.controls.VanillaSettingsList;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.tabs.Tab;
import net.minecraft.client.gui.components.tabs.TabManager;
import net.minecraft.client.gui.components.tabs.TabNavigationBar;
import net.minecraft.client.gui.navigation.ScreenRectangle;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

import org.lwjgl.glfw.GLFW;

public final class VanillaSettingsScreen extends SaltySettingsScreen {
    private static final int TAB_HEIGHT = 24;
    private static final int TOOLBAR_HEIGHT = 24;
    private static final int FOOTER_HEIGHT = 32;
    private static final int GAP = 4;

    private TabNavigationBar tabs;
    private EditBox search;
    private Button reset;
    private Button undo;
    private Button apply;
    private Button done;

    public VanillaSettingsScreen(Screen prev) {
        super(Component.m_237115_("chloride.settings.vanilla"), SettingsScreens.Style.VANILLA, prev);
    }

    @Override protected Dim2i frame() { return new Dim2i(0, 0, this.f_96543_, this.f_96544_); }

    @Override protected int addHeader() {
        List<Page> pages = mod().pages();
        // The anonymous manager adds page switching to tab selection: after the normal selection,
        // a PageTab's page goes to selectPage, and the search is cleared and a relayout requested
        // only when that call returns true.
        TabManager manager = new TabManager(child -> this.m_142416_(child), this::m_169411_) {
            @Override public void m_276088_(Tab tab, boolean sound) {
                super.m_276088_(tab, sound);
                if (tab instanceof PageTab selected && selectPage(mod(), selected.page())) {
                    clearSearch();
                    requestRelayout();
                }
            }
        };

        // One PageTab per page, in page order, so a tab's index equals the page's index in pages.
        PageTab[] pageTabs = pages.stream().map(PageTab::new).toArray(PageTab[]::new);
        tabs = TabNavigationBar.m_267630_(manager, this.f_96543_)
                .m_267824_(pageTabs)
                .m_267625_();
        tabs.m_267766_();
        this.m_142416_(tabs);
        // If page() is not in the list, indexOf gives -1 and Math.max falls back to the first tab.
        tabs.m_276089_(Math.max(0, pages.indexOf(page())), false);
        return TAB_HEIGHT;
    }

    @Override protected int addFooter() {
        // A 20-pixel button row starts 6 pixels into the 32-pixel footer, which leaves 6 pixels
        // below it.
        int y = this.f_96544_ - FOOTER_HEIGHT + 6;
        // The extra button, which calls startPeek, is added only when f_91073_ is set, making five
        // buttons instead of four.
        int count = this.f_96541_.f_91073_ == null ? 4 : 5;
        // Each button gets an equal share of the width less the gaps and a 20-pixel margin, capped
        // at 100; for example, a width of 854 with five buttons gives (854-16-20)/5 = 163, capped
        // to 100, and the row then starts at x = (854-500-16)/2 = 169.
        int width = Math.min(100, Math.max(1, (this.f_96543_ - GAP * (count - 1) - 20) / count));
        int x = (this.f_96543_ - width * count - GAP * (count - 1)) / 2;

        if (this.f_96541_.f_91073_ != null) {
            this.m_142416_(Button.m_253074_(Component.m_237115_("chloride.settings.hide_ui"), button -> startPeek())
                    .m_252987_(x, y, width, 20).m_253136_());
            x += width + GAP;
        }

        reset = this.m_142416_(Button.m_253074_(Component.m_237115_("chloride.settings.reset_all"),
                        button -> resetAll())
                .m_252987_(x, y, width, 20).m_253136_());
        x += width + GAP;
        undo = this.m_142416_(Button.m_253074_(Component.m_237115_("chloride.settings.undo"),
                        button -> undo())
                .m_252987_(x, y, width, 20).m_253136_());
        x += width + GAP;
        apply = this.m_142416_(Button.m_253074_(Component.m_237115_("chloride.settings.apply"),
                        button -> apply())
                .m_252987_(x, y, width, 20).m_253136_());
        x += width + GAP;
        done = this.m_142416_(Button.m_253074_(CommonComponents.f_130655_, button -> this.m_7379_())
                .m_252987_(x, y, width, 20).m_253136_());
        // The footer's top edge is returned as the lower bound for the content.
        return this.f_96544_ - FOOTER_HEIGHT;
    }

    @Override protected void initContent(Dim2i area) {
        // Capped at 630 and centred; for example, an area 854 wide gives style 110, mod 170 and
        // search 630-110-170-8 = 342. The Math.max(1, ...) guards keep widths positive in tiny
        // windows.
        int toolbarWidth = Math.min(630, Math.max(1, area.width() - 20));
        int x = area.x() + (area.width() - toolbarWidth) / 2;
        int styleWidth = Math.min(110, Math.max(70, toolbarWidth / 5));
        int modWidth = Math.min(170, Math.max(90, toolbarWidth / 3));
        int searchWidth = Math.max(1, toolbarWidth - styleWidth - modWidth - GAP * 2);

        Button style = this.m_142416_(Button.m_253074_(
                        Component.m_237115_("chloride.settings.style"),
                        button -> SettingsScreens.next(SettingsScreens.Style.VANILLA, previousScreen()))
                .m_252987_(x, area.y() + 2, styleWidth, 20).m_253136_());
        style.m_257544_(Tooltip.m_257550_(Component.m_237110_("chloride.settings.design",
                SettingsScreens.Style.VANILLA.title())));

        CycleButton<ModOptions> mods = CycleButton.m_168894_((ModOptions mod) -> Component.m_237113_(mod.name()))
                .m_232502_(mods())
                .m_168948_(mod())
                .m_168929_()
                .m_168936_(x + styleWidth + GAP, area.y() + 2, modWidth, 20,
                        Component.m_237115_("chloride.settings.mod"),
                        (button, selected) -> {
                            // If selectPage rejects the mod's first page, the search and layout
                            // are left as they were.
                            if (!selectPage(selected, firstPage(selected))) return;
                            clearSearch();
                            requestRelayout();
                        });
        this.m_142416_(mods);
        mods.m_257544_(Tooltip.m_257550_(Component.m_237115_("chloride.settings.mod")));

        search = new EditBox(this.f_96547_, x + styleWidth + modWidth + GAP * 2, area.y() + 2,
                searchWidth, 20, Component.m_237115_("chloride.settings.search"));
        search.m_257771_(Component.m_237115_("chloride.settings.search").m_130940_(ChatFormatting.GRAY));
        // The saved query is written before the responder is attached, so restoring it does not
        // fire onQuery.
        search.m_94144_(query());
        search.m_94151_(this::onQuery);
        this.m_142416_(search);

        int listY = area.y() + TOOLBAR_HEIGHT;
        // The list spans from below the toolbar to the area's lower limit, and Math.max(0, ...)
        // keeps its height from going negative.
        VanillaSettingsList list = this.m_142416_(new VanillaSettingsList(this,
                new Dim2i(area.x(), listY, area.width(), Math.max(0, area.getLimitY() - listY))));
        settingsView(list);
    }

    /**
     * Null checks let this run before addFooter has created the buttons. Reset follows
     * resettable() rather than the pending flag, and Done is enabled only when nothing is pending.
     */
    @Override protected void updateActionState(boolean pending) {
        if (reset != null) reset.f_93623_ = resettable();
        if (undo != null) undo.f_93623_ = pending;
        if (apply != null) apply.f_93623_ = pending;
        if (done != null) done.f_93623_ = !pending;
    }

    @Override protected boolean searchFocused() { return search != null && search.m_93696_(); }

    @Override protected void focusSearch() { if (search != null) this.m_7522_(search); }

    @Override protected boolean handleSearchKey(int keyCode, int scanCode, int modifiers) {
        // Escape on a non-empty search empties it and consumes the key; on an empty search it
        // returns false so Escape is handled elsewhere.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && search != null && !search.m_94155_().isEmpty()) {
            search.m_94144_("");
            return true;
        }
        return false;
    }

    @Override public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // The tab bar gets the key first, and the base handler runs only if the tab bar does not
        // consume it.
        return tabs != null && tabs.m_269419_(keyCode) || super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override protected void renderLayout(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        RenderSystem.enableBlend();
        // Draws a 2-pixel strip, tiled from a 32-by-2 texture, across the full width just above
        // the footer, with blending enabled only for this draw.
        graphics.m_280163_(CreateWorldScreen.f_273875_, 0, this.f_96544_ - FOOTER_HEIGHT - 2,
                0, 0, this.f_96543_, 2, 32, 2);
        RenderSystem.disableBlend();
    }

    @Override protected void clearSearch() {
        // The write is skipped when the box is already empty, so onQuery is not fired for an
        // unchanged value.
        if (search != null && !search.m_94155_().isEmpty()) search.m_94144_("");
    }

    /**
     * A tab holds only a page and its label; it adds no widgets and ignores layout because the
     * settings list shows the page's content.
     */
    private record PageTab(Page page) implements Tab {
        @Override public Component m_267600_() { return pageLabel(page); }
        @Override public void m_267609_(Consumer<AbstractWidget> consumer) {}
        @Override public void m_267697_(ScreenRectangle rectangle) {}
    }
}
