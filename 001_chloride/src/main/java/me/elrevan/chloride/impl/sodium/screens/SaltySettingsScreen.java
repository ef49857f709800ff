package me.elrevan.chloride.impl.sodium.screens;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

import me.elrevan.chloride.Chloride;
import me.elrevan.chloride.forge.sodium.client.config.ConfigManager;
import me.elrevan.chloride.forge.sodium.client.config.structure.ExternalPage;
import me.elrevan.chloride.forge.sodium.client.config.structure.ModOptions;
import me.elrevan.chloride.forge.sodium.client.config.structure.Option;
import me.elrevan.chloride.forge.sodium.client.config.structure.OptionGroup;
import me.elrevan.chloride.forge.sodium.client.config.structure.Page;
import me.elrevan.chloride.forge.sodium.client.config.structure.StatefulOption;
import me.elrevan.chloride.forge.sodium.client.gui.Dimensioned;
import me.elrevan.chloride.forge.sodium.client.gui.widgets.FlatButtonWidget;
import me.elrevan.chloride.forge.sodium.client.gui.widgets.KeyBoundButtonWidget;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;
import me.elrevan.chloride.impl.SettingsScreens;
import me.elrevan.chloride.impl.sodium.controls.DropdownOverlay;
import me.elrevan.chloride.impl.sodium.controls.EnhancedSearchBar;
import me.elrevan.chloride.impl.sodium.controls.OptionActionButton;
import me.elrevan.chloride.impl.sodium.controls.OptionRows;
import me.elrevan.chloride.impl.sodium.controls.SettingsList;
import me.elrevan.chloride.impl.sodium.controls.SettingsView;
import me.elrevan.chloride.impl.sodium.controls.StyleSwitchButton;
import me.elrevan.chloride.impl.sodium.controls.TabButton;
import me.elrevan.chloride.impl.sodium.salty.SaltyOption;
import me.elrevan.chloride.impl.sodium.salty.SaltyOptions;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.util.Mth;

import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/// Base of the settings screens. It owns the data model - the mod tab list, the search
/// index and its hits, the apply/undo/reset handling and the global action buttons -
/// together with the shared header, footer, tooltips and input routing. How the content
/// is laid out is a [SettingsScreens.Style]'s business, through [#initContent],
/// [#renderLayout] and [#layoutTooltipAt].
public abstract class SaltySettingsScreen extends Screen implements Dimensioned {
    private static final Marker IT = MarkerManager.getMarker(SaltySettingsScreen.class.getSimpleName());

    /// Frame width bounds: the frame grows from the minimum to the maximum while the
    /// window is between 605 and 655 wide, and stays at the maximum above that.
    protected static final int CONTENT_MIN_WIDTH = 505, CONTENT_MAX_WIDTH = 555;

    /// Inset of the frame from the window edges.
    protected static final int FRAME_MARGIN = 6;

    private static final int TOOLTIP_PADDING = 4, TOOLTIP_CURSOR_GAP = 12;

    private static final Component RESET_ALL = Component.m_237115_("chloride.settings.reset_all");

    private final SettingsScreens.Style style;

    private final Screen prev;
    private final List<ModOptions> mods;
    private final Set<ResourceLocation> expanded = new HashSet<>();
    private Dim2i dim = new Dim2i(0, 0, 0, 0);

    @Nullable private DropdownOverlay dropdown;
    private ModOptions mod;
    private Page page;
    private String query = "";
    private List<SearchHit> hits = List.of();
    private List<SearchHit> index;

    private Component tipText;
    private List<FormattedCharSequence> tipLines = List.of();
    private int tipWidth;
    private SettingsView list;
    private EnhancedSearchBar bar;
    private KeyBoundButtonWidget undo, apply, done;
    private List<KeyBoundButtonWidget> shortcuts = List.of();
    private OptionActionButton reset;

    private boolean relayout, resettable, peeking;

    protected SaltySettingsScreen(Component title, SettingsScreens.Style style, Screen prev) {
        super(title);
        this.style = style;
        this.prev = prev;
        // Only mods with at least one page are kept, so firstPage always finds a page 0 for them.
        this.mods = ConfigManager.CONFIG.getModOptions().stream().filter(mod-> !mod.pages().isEmpty()).toList();
        // The constructor requires at least one mod with pages; with none, get(0) throws.
        this.mod = mods.get(0);
        this.page = firstPage(mod);

        // The screen starts from the applied values: leftover pending edits in both option systems
        // are discarded.
        ConfigManager.CONFIG.resetAllOptionsFromBindings();
        SaltyOptions.undoAll();
    }

    /// The nav label for a page: external pages carry a little arrow so they're distinguishable from the others.
    public static Component pageLabel(Page page) {
        return page instanceof ExternalPage ? Component.m_237113_("\u25b6 ").m_7220_(page.name()) : page.name();
    }

    /// Opens on the first non-external page: selecting an external page jumps to another
    /// screen. Falls back to the first page when all of them are external.
    protected static Page firstPage(ModOptions mod) {
        for (Page pageData : mod.pages()) {
            if (!(pageData instanceof ExternalPage)) return pageData;
        }
        // Throws when the mod has no pages. That can't happen for mods taken from [#mods].
        return mod.pages().get(0);
    }

    @Override protected final void m_7856_() {
        ConfigManager.CONFIG.invalidateGlobalRebuildDependents();

        // Every widget is created again below, so the fields pointing at the previous
        // ones are cleared first.
        list = null;
        bar = null;
        undo = apply = done = null;
        reset = null;
        shortcuts = List.of();
        tipText = null;

        // The frame is computed first, since the header and footer place themselves from its
        // edges.
        this.dim = frame();
        int top = addHeader(), bottom = addFooter();
        // The content height is clamped at 0, so a very short window gives an empty body instead
        // of a negative height.
        initContent(new Dim2i(getX(), top, getWidth(), Math.max(0, bottom - 5 - top)));
        // Only refreshed when initContent registered a settings view.
        if (list != null) refresh();
    }

    @Override public final void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        if (relayout) {
            // A relayout rebuilds every widget and loses the focus, so the search bar
            // gets it back if it was being typed in.
            relayout = false;
            // Read before the rebuild, which replaces the search bar.
            boolean typing = searchFocused();
            this.m_232761_();
            if (typing) focusSearch();
        }

        // While peeking, nothing is drawn.
        if (peeking) return;

        // Recomputed every frame.
        this.resettable = defaults(false);
        updateActionState(hasPendingChanges());

        this.m_280273_(graphics);
        super.m_88315_(graphics, mouseX, mouseY, delta);
        renderLayout(graphics, mouseX, mouseY, delta);

        // Drawn after the layout so the dropdown covers the content.
        if (this.dropdown != null) this.dropdown.m_88315_(graphics, mouseX, mouseY, delta);

        // No tooltip is drawn while the cursor is over the open dropdown.
        if (this.dropdown != null && this.dropdown.m_5953_(mouseX, mouseY)) return;

        // Tooltip priority is the style's own tip, then the reset button, then the settings view.
        Tip tip = layoutTooltipAt(mouseX, mouseY);
        if (tip == null && reset != null && reset.shown() && reset.m_5953_(mouseX, mouseY)) {
            tip = new Tip(RESET_ALL, accent());
        }
        if (tip == null && list != null) tip = list.tooltipAt(mouseX, mouseY);
        if (tip != null) drawTooltip(graphics, tip, mouseX, mouseY);
    }

    @Override public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape closes an open dropdown before anything else sees the key.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE && this.dropdown != null) {
            this.dropdown = null;
            return true;
        }

        // The search bar sees keys before the default handling, so only keys it doesn't consume
        // reach Escape-to-close and widget focus.
        return handleSearchKey(keyCode, scanCode, modifiers) || super.m_7933_(keyCode, scanCode, modifiers);
    }

    @Override public boolean m_6375_(double mouseX, double mouseY, int button) {
        // While a dropdown is open every click is consumed. A click it doesn't take closes it and
        // never reaches the widgets below.
        if (this.dropdown == null) return super.m_6375_(mouseX, mouseY, button);

        if (!this.dropdown.m_6375_(mouseX, mouseY, button)) {
            this.dropdown = null;
        }

        return true;
    }

    @Override public boolean m_7979_(double mouseX, double mouseY, int button, double deltaX, double deltaY) {
        if (this.dropdown != null) return this.dropdown.m_7979_(mouseX, mouseY, button, deltaX, deltaY);

        return super.m_7979_(mouseX, mouseY, button, deltaX, deltaY);
    }

    @Override public boolean m_6050_(double mouseX, double mouseY, double vertical) {
        // A scroll the dropdown doesn't handle closes it and then goes to the screen.
        if (this.dropdown != null && this.dropdown.mouseScrolled(mouseX, mouseY, 0, vertical)) {
            return true;
        }

        this.dropdown = null;
        return super.m_6050_(mouseX, mouseY, vertical);
    }

    @Override public boolean m_7920_(int keyCode, int scanCode, int modifiers) {
        // The first of Done, Apply and Undo whose shortcut matches takes the key.
        for (KeyBoundButtonWidget it : shortcuts) {
            if (it.tryActivateShortcut(keyCode, modifiers)) return true;
        }
        return super.m_7920_(keyCode, scanCode, modifiers);
    }

    @Override public boolean m_6348_(double mouseX, double mouseY, int button) {
        // Any mouse release ends peek mode, and the release is still handled normally.
        peeking = false;
        return super.m_6348_(mouseX, mouseY, button);
    }

    /// Drag-and-drop of files onto the window: handed to the settings view, which
    /// answers whether the content has to be refreshed.
    public void m_7400_(List<Path> paths) {
        // Runtime failures from the view are logged instead of propagating out of the drop
        // handler.
        try {
            if (this.list != null && this.list.dropFiles(paths)) {
                refresh();
            }
        } catch (RuntimeException t) {
            Chloride.LOGGER.error(IT, "Dropped files could not be handled", t);
        }
    }

    @Override public boolean m_6913_() {
        // Escape closes the screen only while nothing is pending.
        return !hasPendingChanges();
    }

    @Override public void m_7379_() {
        // Closing discards unapplied changes in both option systems before going back.
        ConfigManager.CONFIG.resetAllOptionsFromBindings();
        SaltyOptions.undoAll();
        f_96541_.m_91152_(prev);
    }

    @Override public Dim2i getDimensions() {
        return this.dim;
    }

    /// The accent color of the current mod's theme.
    public int accent() {
        return this.mod.theme().theme;
    }

    /// The settings flavor on screen.
    public final SettingsScreens.Style style() {
        return this.style;
    }

    /// The screen closing re-opens.
    public final Screen previousScreen() {
        return this.prev;
    }

    /// The open dropdown, if any.
    public final @Nullable DropdownOverlay dropdown() {
        return this.dropdown;
    }

    /// The settings view if it is the shared [SettingsList], otherwise `null`.
    public final @Nullable SettingsList settingsList() {
        return this.list instanceof SettingsList sl ? sl : null;
    }

    /// Disclosure state for grouped settings: expanded groups stay expanded across
    /// refreshes, but not across screen instances.
    public boolean expanded(ResourceLocation id) {
        return this.expanded.contains(id);
    }

    public void toggleExpanded(ResourceLocation id) {
        // remove answers false when the id was absent, which turns this into a toggle.
        if (!this.expanded.remove(id)) this.expanded.add(id);
        refresh();
    }

    /// Whether the dropdown for *id* is the one open.
    public boolean dropdownOpen(ResourceLocation id) {
        return this.dropdown != null && this.dropdown.id().equals(id);
    }

    /// Opens the dropdown for *id* (or closes it when it's already open for that id).
    public void openDropdown(OptionRows.Row row, ResourceLocation id, OptionRows.Choices choices) {
        // The overlay is positioned with the current frame and themed for the current mod at the
        // moment it opens.
        this.dropdown = dropdownOpen(id) ? null : new DropdownOverlay(row, id, choices, this.dim, this.mod.theme());
    }

    /// The mods that have at least one page.
    public final List<ModOptions> mods() {
        return this.mods;
    }

    /// The mod currently shown.
    public final ModOptions mod() {
        return this.mod;
    }

    /// The page currently shown.
    public final Page page() {
        return this.page;
    }

    /// Whether search results replace the page content.
    public final boolean searching() {
        return !this.query.isEmpty();
    }

    /// The query driving [#searching].
    public final String query() {
        return this.query;
    }

    /// The current matches, in index order.
    public final List<SearchHit> searchHits() {
        return this.hits;
    }

    /// Whether any Sodium or salty option differs from its applied state.
    public final boolean hasPendingChanges() {
        return ConfigManager.CONFIG.anyOptionChanged() || SaltyOptions.anyChanged();
    }

    /// Re-populates the content in place.
    public final void refresh() {
        // No dropdowns across a refresh: the row they belong to may be gone.
        if (this.list == null) return;
        this.dropdown = null;
        refreshContent();
    }

    public final void apply() {
        SaltyOptions.applyAll();
        ConfigManager.CONFIG.applyAllOptions();
    }

    public final void undo() {
        ConfigManager.CONFIG.resetAllOptionsFromBindings();
        SaltyOptions.undoAll();
        // Rows are rebuilt so they show the restored values.
        refresh();
    }

    public final void resetAll() {
        defaults(true);
        refresh();
    }

    /// Builds the content region below the header row and above the footer row.
    protected abstract void initContent(Dim2i body);

    /// The frame rectangle, centered in the window. Up to a window width of 605 it
    /// leaves a [#FRAME_MARGIN] on each side, up to [#CONTENT_MIN_WIDTH]; between 605 and 655
    /// it grows from [#CONTENT_MIN_WIDTH] to [#CONTENT_MAX_WIDTH]; above that it stays at the
    /// maximum.
    /// Its height is the window's less a margin on each side.
    protected Dim2i frame() {
        int start = 605, end = 655;
        int width;
        if (this.f_96543_ <= start) {
            width = Math.min(this.f_96543_ - 2 * FRAME_MARGIN, CONTENT_MIN_WIDTH);
        } else if (this.f_96543_ >= end) {
            width = CONTENT_MAX_WIDTH;
        } else {
            // Integer interpolation: at a window width of 630 the frame is 505 + 25 * 50 / 50 =
            // 530.
            width = CONTENT_MIN_WIDTH + ((this.f_96543_ - start) * (CONTENT_MAX_WIDTH - CONTENT_MIN_WIDTH) / (end - start));
        }

        int height = this.f_96544_ - 2 * FRAME_MARGIN;

        return new Dim2i((this.f_96543_ - width) / 2, (this.f_96544_ - height) / 2, width, height);
    }

    /// The header row: [StyleSwitchButton] and the search bar filling the remaining width.
    /// Returns the y of the content below it.
    protected int addHeader() {
        int x = this.getX(), y = this.getY();
        m_142416_(new StyleSwitchButton(new Dim2i(x, y, 20, 20), this.style, this.prev));

        // The bar starts after the 20-wide switch and a 5 gap, and runs to the frame's right edge.
        int barX = x + 20 + 5;
        this.bar = m_142416_(new EnhancedSearchBar(new Dim2i(barX, y, getLimitX() - barX, 20), this.query, this::onQuery));

        return y + 20 + 5;
    }

    /// The global action row at the frame bottom: Undo/Apply/Done right-aligned, the
    /// hide-UI button (in game only) and the reset button on the left.
    /// Returns its y (where the content region's height is computed from).
    protected int addFooter() {
        // The buttons are 65 wide with 5 between them: Done at limitX - 65, Apply at limitX - 135,
        // Undo at limitX - 205.
        int y = getLimitY() - 20, step = 65 + 5, doneX = getLimitX() - 65;

        this.done = m_142416_(new KeyBoundButtonWidget(new Dim2i(doneX, y, 65, 20), CommonComponents.f_130655_, this::m_7379_, true, false, GLFW.GLFW_KEY_D));
        this.apply = m_142416_(new KeyBoundButtonWidget(new Dim2i(doneX - step, y, 65, 20), Component.m_237115_("sodium.options.buttons.apply"), this::apply, true, false, GLFW.GLFW_KEY_A));
        this.undo = m_142416_(new KeyBoundButtonWidget(new Dim2i(doneX - 2 * step, y, 65, 20), Component.m_237115_("sodium.options.buttons.undo"), this::undo, true, false, GLFW.GLFW_KEY_U));
        this.shortcuts = List.of(this.done, this.apply, this.undo);

        // The hide-UI button only exists while a world is loaded.
        boolean inGame = this.f_96541_.f_91073_ != null;
        if (inGame) {
            m_142416_(new FlatButtonWidget(new Dim2i(getX(), y, 65, 20), Component.m_237115_("chloride.settings.hide_ui"), this::startPeek, true, false));
        }

        // Sits at the frame's left edge, or 70 further right (65 plus a 5 gap) when the hide-UI
        // button is there.
        this.reset = m_142416_(new OptionActionButton(new Dim2i(getX() + (inGame ? 70 : 0), y, 20, 20), OptionActionButton.Type.RESET, this::resettable, this::resetAll));
        return y;
    }

    /// Draws style-specific extras after the widgets; nothing by default.
    protected void renderLayout(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
    }

    /// Style-specific tooltip under the cursor; `null` falls through to the reset button
    /// and the settings view.
    protected @Nullable Tip layoutTooltipAt(int mouseX, int mouseY) {
        return null;
    }

    /// Re-populates only the content region: search results while searching, the current page otherwise.
    protected void refreshContent() {
        if (searching()) showSearchResults(); else showPage(this.mod, this.page);
    }

    /// Updates the global buttons for the pending state: Apply enabled and Undo shown
    /// while changes are pending, Done enabled only while none are. Called from [#m_88315_].
    protected void updateActionState(boolean pending) {
        if (apply != null) apply.setEnabled(pending);
        if (undo != null) undo.setVisible(pending);
        if (done != null) done.setEnabled(!pending);
    }

    /// Whether the search bar is being typed in.
    protected boolean searchFocused() {
        return this.bar != null && this.bar.typing();
    }

    /// Hands keyboard focus to the search bar.
    protected void focusSearch() {
        if (this.bar != null) m_7522_(this.bar);
    }

    /// Lets the search bar see pressed keys first. Returns whether it consumed the key.
    protected boolean handleSearchKey(int keyCode, int scanCode, int modifiers) {
        return this.bar != null && this.bar.m_7933_(keyCode, scanCode, modifiers);
    }

    /// Empties the search bar.
    protected void clearSearch() {
        if (this.bar != null) this.bar.clear();
    }

    /// Builds and registers the shared [SettingsList] over *b* as the settings view.
    protected final void addSettingsList(Dim2i b) {
        this.list = m_142416_(new SettingsList(this, b));
    }

    /// Sets the settings view that [#refresh] and the tooltips work with.
    protected final void settingsView(SettingsView view) {
        this.list = view;
    }

    /// Rebuilds the list for the page: every option visible.
    protected final void showPage(ModOptions mod, Page page) {
        if (this.list != null) this.list.showPage(mod, page, null);
    }

    /// Rebuilds the list for the search results: one section per mod with hits, sorted by name.
    protected final void showSearchResults() {
        if (this.list == null) return;
        List<Section> sections = new ArrayList<>();
        for (ModOptions mod : this.mods) {
            // Hits are matched to their mod by identity and sorted case-insensitively by name.
            // Sections follow the order of mods, and mods without hits get no section.
            List<Option> options = this.hits.stream().filter(hit-> hit.mod() == mod).sorted(Comparator.comparing(SearchHit::name, String.CASE_INSENSITIVE_ORDER)).map(SearchHit::option).toList();
            if (!options.isEmpty()) sections.add(new Section(mod, options));
        }
        this.list.showResults(sections);
    }

    /// Rebuilds the list for search within *page*: the page with the options matching on it.
    protected final void showPageSearchResults(ModOptions mod, Page page) {
        if (this.list == null) return;
        // The set is keyed by identity, so only the exact option instances hit on this page are
        // marked.
        Set<Option> matches = Collections.newSetFromMap(new IdentityHashMap<>());
        for (SearchHit hit : this.hits) {
            if (hit.page() == page) matches.add(hit.option());
        }
        this.list.showPage(mod, page, matches);
    }

    /// Whether any search match lives on *page*.
    protected final boolean hasSearchResults(Page page) {
        for (SearchHit hit : this.hits) {
            if (hit.page() == page) return true;
        }
        return false;
    }

    /// Selects a page. External pages are handed this screen instead and never become
    /// the selection. Returns whether the selection changed.
    protected final boolean selectPage(ModOptions mod, Page page) {
        if (page instanceof ExternalPage external) {
            // The external page receives this screen, and the current mod and page stay as they
            // were.
            external.currentScreenConsumer().accept(this);
            return false;
        }
        // Reselecting the current page answers false so callers can skip the rebuild.
        if (this.mod == mod && this.page == page) return false;
        this.mod = mod;
        this.page = page;
        return true;
    }

    /// Marks the layout dirty: the next frame rebuilds every widget.
    protected final void requestRelayout() {
        this.relayout = true;
    }

    /// Enters peek mode: nothing is drawn until the next mouse release.
    protected final void startPeek() {
        this.peeking = true;
    }

    /// Whether any option that isn't locked is off its default, as found in the last frame.
    protected final boolean resettable() {
        return this.resettable;
    }

    /// The result of [#fitMods]: the tab detail level and the rows of mods.
    public record ModRows(TabButton.Detail detail, List<List<ModOptions>> rows) {
    }

    /// Packs the mod tabs into rows of *width*: tries one row, then more up to
    /// *rowBudget*, each time taking the first detail level (in [TabButton.Detail] order)
    /// whose tabs all fit. If none does, the mods are split evenly over the rows as icons.
    protected final ModRows fitMods(int width, int rowBudget) {
        // Each row count tries every detail level before the next row count, so any level in
        // [TabButton.Detail] order on one row wins over every level on two rows. The packing itself
        // doesn't depend on rowCount, so each pass only relaxes how many of the packed rows are
        // accepted.
        for (int rowCount = 1; rowCount <= rowBudget; rowCount++) {
            for (TabButton.Detail detail : TabButton.Detail.values()) {
                List<List<ModOptions>> packed = new ArrayList<>();
                List<ModOptions> row = new ArrayList<>();
                int used = 0;
                boolean fits = true;
                for (ModOptions mod : this.mods) {
                    int cell = TabButton.modWidth(this.f_96547_, mod, detail);
                    if (cell > width) {
                        fits = false;
                        break;
                    }
                    // A row always takes at least one tab before it can be closed, and a tab wider
                    // than the whole row already rejected this detail level, so no row is ever
                    // left empty.
                    if (!row.isEmpty() && used + cell > width) {
                        packed.add(row);
                        row = new ArrayList<>();
                        used = 0;
                    }
                    row.add(mod);
                    used += cell;
                }
                if (fits) {
                    packed.add(row);
                    // The last row is added after the loop. With every mod on one row this is a
                    // single row.
                    if (packed.size() <= rowCount) return new ModRows(detail, packed);
                }
            }
        }
        // Nothing fits the budget: split the mod list evenly across the rows.
        int rowCount = Math.min(Math.max(1, rowBudget), this.mods.size());
        List<List<ModOptions>> packed = new ArrayList<>(rowCount);
        int taken = 0;
        for (int i = 0; i < rowCount; i++) {
            // Rounds up over the rows still to fill: 7 mods over 3 rows take 3, 2 and 2.
            int rest = Mth.m_184652_(this.mods.size() - taken, rowCount - i);
            packed.add(this.mods.subList(taken, taken + rest));
            taken += rest;
        }
        return new ModRows(TabButton.Detail.ICON, packed);
    }

    /// Each tab's natural width at *detail*, with the space left over in *available*
    /// spread evenly over the tabs (the first ones take the remainder).
    protected final int[] modWidths(List<ModOptions> row, TabButton.Detail detail, int available) {
        int[] widths = new int[row.size()];
        int natural = 0;
        for (int i = 0; i < widths.length; i++) {
            widths[i] = TabButton.modWidth(this.f_96547_, row.get(i), detail);
            natural += widths[i];
        }
        // Tabs never shrink below their natural width. With a natural width of 200 over 3 tabs and
        // 205 available, the extra 5 becomes +2, +2, +1. An empty row never runs the loop body, so
        // the division is never reached.
        int extra = Math.max(0, available - natural);
        for (int i = 0; i < widths.length; i++) {
            widths[i] += extra / widths.length + (i < extra % widths.length ? 1 : 0);
        }
        return widths;
    }

    /// The tooltip of the first tab under the cursor, if it has one.
    protected final @Nullable Tip tabTooltipAt(List<? extends TabButton> tabs, int mouseX, int mouseY) {
        for (TabButton tab : tabs) {
            if (tab.m_5953_(mouseX, mouseY)) {
                Component text = tab.tooltip();
                // Only the first tab under the cursor is considered; if it has no tooltip, the
                // answer is null.
                return text == null ? null : new Tip(text, tab.accent());
            }
        }
        return null;
    }

    /// Search bar listener: matches every space-separated word of the query against the
    /// lowercase name and tooltip of each option, then requests a relayout.
    protected final void onQuery(String query) {
        // An unchanged query neither searches again nor relays the screen.
        if (query.equals(this.query)) return;

        this.query = query;
        List<SearchHit> hits = new ArrayList<>();
        // A query of only spaces still counts as searching, since [#searching] checks for an empty
        // query, but it produces no hits.
        if (!query.isBlank()) {
            if (this.index == null) {
                // Built lazily on the first non-blank query and kept afterwards.
                this.index = new ArrayList<>();
                for (ModOptions mod : this.mods) {
                    for (Page page : mod.pages()) {
                        for (OptionGroup group : page.groups()) {
                            for (Option option : group.options()) {
                                String name = option.getName().getString();
                                this.index.add(new SearchHit(mod, page, option, name, (name + " " + option.getTooltip().getString()).toLowerCase(Locale.ROOT)));
                            }
                        }
                    }
                }
            }
            // Terms are split on runs of spaces. An option matches only when every term occurs
            // somewhere in its text, in any order.
            String[] terms = query.trim().toLowerCase(Locale.ROOT).split(" +");
            // Hits keep index order: mod, page, group, option.
            for (SearchHit hit : this.index) {
                boolean all = true;
                for (String term : terms) {
                    if (!hit.text().contains(term)) {
                        all = false;
                        break;
                    }
                }
                if (all) hits.add(hit);
            }
        }
        this.hits = hits;
        requestRelayout();
    }

    /// Walks every option that isn't locked and is off its default: with `reset` each one
    /// is reset, otherwise the walk stops at the first one.
    /// Answers whether any such option was found.
    private boolean defaults(boolean reset) {
        boolean differs = false;
        for (ModOptions mod : this.mods) {
            for (Page page : mod.pages()) {
                for (OptionGroup group : page.groups()) {
                    for (Option option : group.options()) {
                        ResourceLocation id = SaltyOptions.id(option);
                        if (option instanceof StatefulOption<?> sodium) {
                            // This compares the applied value, not the pending one, with the
                            // default computed against the config. Locked options never count,
                            // even when they are off their default.
                            if (Objects.equals(sodium.getAppliedValue(), sodium.getDefaultValue().get(ConfigManager.CONFIG)) || SaltyOptions.locked(id)) continue;
                            // Without reset, the walk returns at the first option found, which
                            // keeps the per-frame check short.
                            if (!reset) return true;
                            sodium.resetToDefault();
                        } else if (SaltyOptions.get(id) instanceof SaltyOption<?> typed) {
                            if (typed.appliedDefault() || SaltyOptions.locked(id)) continue;
                            if (!reset) return true;
                            typed.reset();
                        } else {
                            continue;
                        }
                        differs = true;
                    }
                }
            }
        }

        return differs;
    }

    /// Draw a tooltip near the cursor inside the frame.
    private void drawTooltip(GuiGraphics g, Tip tip, int mouseX, int mouseY) {
        // The wrapped lines are cached by identity of the text. A tip whose Component is a new
        // instance every frame is wrapped again on each frame, and equal but distinct texts don't
        // share the cache.
        if (tip.text() != this.tipText) {
            this.tipText = tip.text();
            this.tipLines = this.f_96547_.m_92923_(tip.text(), Math.min(200, this.getWidth() - FRAME_MARGIN));
            this.tipWidth = 0;
            for (FormattedCharSequence line : this.tipLines) this.tipWidth = Math.max(this.tipWidth, this.f_96547_.m_92724_(line));
        }
        List<FormattedCharSequence> lines = this.tipLines;
        // Rows are spaced by line height plus 2, with no gap after the last row. For 3 lines at a
        // line height of 9 that is 3 * 11 - 2 + 8 = 39.
        int w = this.tipWidth + 2 * TOOLTIP_PADDING, h = lines.size() * (this.f_96547_.f_92713_ + 2) - 2 + 2 * TOOLTIP_PADDING;

        int x = mouseX + TOOLTIP_CURSOR_GAP;
        // The tooltip flips to the left of the cursor when it would pass the right edge less half
        // a margin. The left clamp below is applied last, so it wins over the right edge.
        if (x + w > getLimitX() - FRAME_MARGIN / 2) x = mouseX - TOOLTIP_CURSOR_GAP - w;
        x = Math.max(getX() + FRAME_MARGIN / 2, x);
        int y = mouseY + TOOLTIP_CURSOR_GAP;
        if (y + h > getLimitY() - FRAME_MARGIN / 2) y = mouseY - TOOLTIP_PADDING - h;
        y = Math.max(getY() + FRAME_MARGIN / 2, y);

        // Lifted above the rest of the screen.
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(0, 0, 400);
        g.m_280509_(x, y, x + w, y + h, 0xEA000000);
        // A 1-pixel accent line along the bottom edge.
        g.m_280509_(x, y + h - 1, x + w, y + h, tip.accent());

        for (int i = 0; i < lines.size(); i++) {
            g.m_280648_(this.f_96547_, lines.get(i), x + TOOLTIP_PADDING, y + TOOLTIP_PADDING + i * (this.f_96547_.f_92713_ + 2), 0xFFFFFFFF);
        }
        g.m_280168_().m_85849_();
    }

    /// A renderable tooltip: the text plus the accent color of its bottom line.
    public record Tip(Component text, int accent) {

    }

    /// A mod's slice of a search result, rendered as its own titled group.
    public record Section(ModOptions mod, List<Option> options) {

    }

    /// One search match: its mod, page and option, the option's name plus the lowercase text `onQuery` matches against.
    public record SearchHit(ModOptions mod, Page page, Option option, String name, String text) {

    }
}
