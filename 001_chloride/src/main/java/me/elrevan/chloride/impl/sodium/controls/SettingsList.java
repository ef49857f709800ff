/*
 * Builds the scrolling rows of a settings screen in two passes: showPage or showResults calls
 * reset, then queues Slot records through add, addSpacer and addOption, and finish turns that
 * queue into widgets placed at fixed content-space offsets. The parallel arrays tops, accents,
 * notes and options are indexed by row and are rebuilt together in finish. tops holds one extra
 * entry, which is the total content height. Drawing, hover and tooltips find a row by binary
 * search over tops, offset by the scroll amount. A rebuild keeps the scroll position only when the
 * same content object is shown again.
 */
package me.elrevan.chloride.impl.sodium.controls;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;

import me.elrevan.chloride.Chloride;
import me.elrevan.chloride.forge.sodium.api.config.option.OptionImpact;
import me.elrevan.chloride.forge.sodium.client.config.ConfigManager;
import me.elrevan.chloride.forge.sodium.client.config.structure.BooleanOption;
import me.elrevan.chloride.forge.sodium.client.config.structure.EnumOption;
import me.elrevan.chloride.forge.sodium.client.config.structure.ExternalButtonOption;
import me.elrevan.chloride.forge.sodium.client.config.structure.IntegerOption;
import me.elrevan.chloride.forge.sodium.client.config.structure.ModOptions;
import me.elrevan.chloride.forge.sodium.client.config.structure.Option;
import me.elrevan.chloride.forge.sodium.client.config.structure.OptionGroup;
import me.elrevan.chloride.forge.sodium.client.config.structure.Page;
import me.elrevan.chloride.forge.sodium.client.gui.ColorTheme;
import me.elrevan.chloride.forge.sodium.client.gui.Layout;
import me.elrevan.chloride.forge.sodium.client.gui.VideoSettingsScreen;
import me.elrevan.chloride.forge.sodium.client.gui.options.control.AbstractOptionList;
import me.elrevan.chloride.forge.sodium.client.gui.options.control.ControlElement;
import me.elrevan.chloride.forge.sodium.client.gui.widgets.AbstractWidget;
import me.elrevan.chloride.forge.sodium.client.util.Dim2i;
import me.elrevan.chloride.impl.sodium.salty.SaltyAction;
import me.elrevan.chloride.impl.sodium.salty.SaltyEntry;
import me.elrevan.chloride.impl.sodium.salty.SaltyOption;
import me.elrevan.chloride.impl.sodium.salty.SaltyOptions;
import me.elrevan.chloride.impl.sodium.screens.SaltySettingsScreen;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.ComponentPath;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.navigation.FocusNavigationEvent;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

// The design panel's scrolling list: rows are queued for a page or a search, then laid out once.

public final class SettingsList extends AbstractOptionList implements SettingsView {
    /** Hover marker for the row under the mouse. */
    private static final Component CHEVRON = Component.m_237113_(">");

    /** Content identity for search results, so refreshing them keeps the scroll position. */
    private static final Object RESULTS = new Object();

    /** Muted wash of the whole list body, so text floating over the wallpaper can be read. */
    static final int BODY_SHADE = 0x30000000;

    /**
     * Passed to every row and control factory, and asked whether an identifier list is expanded.
     */
    private final SaltySettingsScreen screen;
    /**
     * Lazy cache from namespace to display name, filled by modName and never cleared here, so a
     * name resolves once for the life of the list.
     */
    private final Map<String, Component> modNames = new HashMap<>();

    /**
     * Filled between reset and finish; both of them empty it.
     */
    private final List<Slot> pending = new ArrayList<>();
    /**
     * Built widgets in layout order; an index here is the same row index used by tops, accents,
     * notes and options.
     */
    private final List<AbstractWidget> rows = new ArrayList<>();
    /**
     * One entry per addOption call, so an option laid out over several rows (radio choices, an
     * expanded list) appears once. The options array instead has one slot per row.
     */
    private final List<Option> shown = new ArrayList<>();
    private final int rowHeight;
    /**
     * Width of the hover gutter, which is the marker's text width plus 6 px; it is also the indent
     * of every option row.
     */
    private final int chevronWidth;

    /**
     * Starts as {0} so the total height reads zero before the first finish.
     */
    private int[] tops = new int[] { 0 };
    private int[] accents = new int[] {};
    private Component[] notes = new Component[] {};
    private Option[] options = new Option[] {};
    /**
     * List width, less 7 px for the scrollbar when the content overflows; set in finish.
     */
    private int rowWidth;

    /**
     * Identity of the last layout, either a Page or RESULTS; reset compares it to decide whether
     * to keep the scroll.
     */
    private Object content;
    /**
     * Scroll amount saved by reset and restored at the end of finish.
     */
    private int scroll;

    /**
     * Row of the cached tip, or -1 for none; reset sets it back to -1 because row indices change.
     */
    private int tipRow = -1;
    private Component tipSource;
    private SaltySettingsScreen.Tip tip;

    public SettingsList(SaltySettingsScreen screen, Dim2i dim) {
        super(dim);
        this.screen = screen;
        this.rowHeight = Layout.entryHeight(this.font);
        this.chevronWidth = 6 + this.font.m_92852_(CHEVRON);
    }

    /** Lays one page out. {@code matches} keeps only those options, for a search's scoped page. */
    @Override
    public void showPage(ModOptions container, Page page, @Nullable Set<Option> matches) {
        // One theme serves every row of the page.
        var colors = container.theme();
        this.reset(page);

        for (OptionGroup group : page.groups()) {
            // With no matches every option of the group is kept; otherwise the filter keeps group
            // order.
            var options = matches == null ? group.options() : group.options().stream().filter(matches::contains).toList();

            // Skipping emptied groups means no orphan header or spacer is queued for them.
            if (options.isEmpty()) {
                continue;
            }

            // Testing the queue rather than a group counter means the first group that shows
            // anything never gets a leading gap.
            if (!this.pending.isEmpty()) { // A gap between consecutive groups.
                this.addSpacer(colors.theme);
            }

            Component name = group.name();
            if (name != null) {
                // A header row carries no option, so it gets no gutter, marker or tooltip.
                this.add(colors.theme, null, this.rowHeight, dim -> new Header(dim, name, 0xFFFFFFFF, 0x60000000, null, false));
            }

            for (Option option : options) {
                this.addOption(container, option, colors);
            }
        }

        this.finish();
    }

    /** Lays out a search's merged results, one group per mod, each preceded by that mod's header. */
    @Override
    public void showResults(List<SaltySettingsScreen.Section> sections) {
        // All searches share RESULTS, so refining a search keeps the scroll.
        this.reset(RESULTS);

        for (var section : sections) {
            var container = section.mod();
            var colors = container.theme();

            if (!this.pending.isEmpty()) {
                // The gap takes the accent of the section it precedes.
                this.addSpacer(colors.theme);
            }

            // The mod's own icon, tinted with the mod's theme.
            this.add(colors.theme, null, this.rowHeight, dim -> new Header(dim, Component.m_237113_(container.name()), colors.themeLighter, 0xB0000000, container.icon(), container.iconMonochrome()));

            for (Option option : section.options()) {
                this.addOption(container, option, colors);
            }
        }

        this.finish();
    }

    /** The options currently shown, in layout order. */
    @Override
    public List<Option> shown() {
        // The live list, which the next reset clears.
        return this.shown;
    }

    /** The shown option, its performance impact, and any note, tinted with the row's accent. */
    @Override
    public @Nullable SaltySettingsScreen.Tip tooltipAt(int mouseX, int mouseY) {
        // -1 when the mouse is off the rows or over the scrollbar strip.
        int row = this.rowIndexAt(mouseX, mouseY);

        if (row < 0) {
            return null;
        }

        // Headers and spacers hold null here.
        var option = this.options[row];
        if (option == null) {
            return null;
        }

        // Re-assembled only when the row or the option's tooltip changes.
        var source = option.getTooltip();
        // The tooltip is compared by identity, so an option that returns a new component each call
        // rebuilds the tip every time.
        if (row == this.tipRow && source == this.tipSource) {
            return this.tip;
        }

        this.tipRow = row;
        this.tipSource = source;

        OptionImpact impact = option.getImpact();
        var note = this.notes[row];

        // With nothing to append, the option's own tooltip is used as is.
        if (impact == null && note == null) {
            return this.tip = new SaltySettingsScreen.Tip(source, this.accents[row]);
        }

        // The impact line and the note each go on their own line below the option's text.
        MutableComponent tooltip = source.m_6881_();

        if (impact != null) {
            // For example, an option with an impact but no note gets exactly one extra gray line.
            tooltip.m_130946_("\n").m_7220_(Component.m_237110_("sodium.options.performance_impact_string", impact.getName()).m_130940_(ChatFormatting.GRAY));
        }

        if (note != null) {
            tooltip.m_130946_("\n").m_7220_(note);
        }

        // Cached for the next call on the same row.
        return this.tip = new SaltySettingsScreen.Tip(tooltip, this.accents[row]);
    }

    public SaltySettingsScreen screen() {
        return this.screen;
    }

    // A snapshot of the laid-out rows.
    public List<AbstractWidget> rows() {
        // Immutable copy, so a later rebuild does not change what the caller holds.
        return List.copyOf(this.rows);
    }

    /**
     * Order matters: the body wash first, then the bounded rows, then the scrollbar after the
     * bound is lifted so it is never clipped.
     */
    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
        // One wash over the whole body.
        this.drawRect(guiGraphics, this.getX(), this.getY(), this.getLimitX(), this.getLimitY(), BODY_SHADE);

        // The visible window in content space.
        int top = this.getScrollAmount();
        int bottom = top + this.getHeight();
        int hovered = this.rowIndexAt(mouseX, mouseY);

        // Row drawing stays inside the list's rectangle until the matching call after the loop.
        guiGraphics.m_280588_(this.getX(), this.getY(), this.getLimitX(), this.getLimitY());

        // Starts at the row covering the scroll top and stops at the first row whose top is at or
        // below the visible bottom. For example, with tops {0,20,30,50}, a scroll of 25 and a
        // height of 20, rows 1 and 2 are drawn and row 3 (top 50 ≥ 45) ends the loop.
        for (int i = this.rows.isEmpty() ? 0 : this.rowAt(top); i < this.rows.size() && this.tops[i] < bottom; ++i) {
            var row = this.rows.get(i);
            var option = this.options[i];

            // Only option rows get a gutter.
            if (option != null) {
                // The chevron gutter, darker while the row is hovered.
                this.drawRect(guiGraphics, this.getX(), row.getY(), this.getX() + this.chevronWidth, row.getLimitY(), i == hovered ? 0xE0000000 : 0x40000000);

                // Disabled options darken the gutter but show no marker.
                if (i == hovered && option.isEnabled()) {
                    this.drawString(guiGraphics, CHEVRON, this.getX() + 6, row.getCenterY() - 4, this.accents[i]);
                }
            }

            row.m_88315_(guiGraphics, mouseX, mouseY, delta);
        }

        guiGraphics.m_280618_();

        this.scrollbar.m_88315_(guiGraphics, mouseX, mouseY, delta);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Presses outside the list bounds are refused before any child sees them.
        return this.m_5953_(mouseX, mouseY) && super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) {
        if (!this.m_5953_(mouseX, mouseY)) {
            return false;
        }

        // Two rows per wheel notch, negated so that wheel-up moves toward the top. For example,
        // rowHeight 20 and a notch of 1 scroll by -40.
        this.scrollbar.scroll((int) (-verticalAmount * this.rowHeight * 2.0D));

        return true;
    }

    // LAYOUT //

    /** Starts laying out a new page, carrying the scroll across refreshes of the same content. */
    private void reset(Object content) {
        // Keeps the scroll only for the same content with an existing scrollbar; any other case
        // starts at the top.
        this.scroll = content == this.content && this.scrollbar != null ? this.scrollbar.getScrollAmount() : 0;
        this.content = content;
        this.tipRow = -1;

        // This also drops the old scrollbar, which is why a new one is added below.
        this.clearChildren();

        this.rows.clear();
        this.shown.clear();
        this.pending.clear();

        // 7 px wide at the right edge, which matches the 7 px that finish takes off rowWidth.
        this.scrollbar = this.addChild(new SaltyScrollbar(new Dim2i(this.getLimitX() - 7, this.getY(), 7, this.getHeight())));
    }

    /** Builds the row table from the pending records, and restores the scroll. */
    private void finish() {
        int count = this.pending.size();
        // One more slot than the rows, for the end sentinel read by rowIndexAt.
        this.tops = new int[count + 1];

        int y = 0;

        for (int i = 0; i < count; ++i) {
            // Tops accumulate heights from 0. For example, heights 20, 10 and 20 give tops
            // {0,20,30,50}.
            this.tops[i] = y;
            y += this.pending.get(i).height();
        }

        this.tops[count] = y;
        // The scrollbar width is reserved only when the content is taller than the list.
        this.rowWidth = this.getWidth() - (y > this.getHeight() ? 7 : 0);
        this.accents = new int[count];
        this.notes = new Component[count];
        this.options = new Option[count];

        for (int i = 0; i < count; ++i) {
            var slot = this.pending.get(i);

            // Widgets get absolute positions from the list top; scroll offsetting is left to the
            // widget, as Header.getY does.
            var row = this.addChild(slot.factory().apply(new Dim2i(this.getX(), this.getY() + this.tops[i], this.rowWidth, slot.height())));
            this.accents[i] = slot.accent();
            this.notes[i] = slot.note();
            // Only OptionRows.Row and ControlElement rows yield an option; every other row stores
            // null.
            this.options[i] = row instanceof OptionRows.Row optionRow ? optionRow.option() : row instanceof ControlElement element ? element.getOption() : null;
            this.rows.add(row);
        }

        this.pending.clear();

        // The content height is set before the saved amount is restored.
        this.scrollbar.setScrollbarContext(y);
        this.scrollbar.scrollTo(this.scroll);
    }

    /** Queues one row for {@link #finish()}, with the color the tooltip borrows for its card. */
    private void add(int accent, @Nullable Component note, int height, Function<Dim2i, AbstractWidget> factory) {
        this.pending.add(new Slot(accent, note, height, factory));
    }

    /** Queues a half-height gap between groups. */
    private void addSpacer(int accent) {
        // Integer division: a rowHeight of 17 gives a gap of 8.
        this.add(accent, null, this.rowHeight / 2, Spacer::new);
    }

    /**
     * The option is recorded in shown first, then a row kind is chosen. A salty entry decides by
     * its own type; otherwise the option's class decides; the fallback asks the option's control
     * to build its element.
     */
    private void addOption(ModOptions container, Option option, ColorTheme colors) {
        this.shown.add(option);

        var id = SaltyOptions.id(option);
        // Null when the option belongs to the mod being laid out.
        var note = this.note(container, id);
        int accent = colors.theme;
        int indent = this.chevronWidth;
        // Nested rows of an expanded list sit one gutter deeper than their option row.
        int depth = this.chevronWidth * 2;

        // A salty description takes precedence; anything else is laid out by the option's own kind.
        SaltyEntry salty = SaltyOptions.get(id);

        if (salty instanceof SaltyAction action) {
            this.add(accent, note, this.rowHeight, dim -> new OptionRows.Action(this, dim.insetLeft(indent), option, action, colors));
        } else if (salty instanceof SaltyOption.Text text) {
            this.add(accent, note, this.rowHeight, dim -> new OptionRows.Text(this, dim.insetLeft(indent), option, text, colors));
        } else if (salty instanceof SaltyOption.Identifiers list) {
            this.add(accent, note, this.rowHeight, dim -> new OptionRows.Identifiers(this, dim.insetLeft(indent), option, id, list, colors));

            // The child rows carry no note, so the "modified by" tag appears only on the parent
            // row.
            if (this.screen.expanded(id) && option.isEnabled()) {
                for (var entry : list.value()) {
                    // One removable entry row per value, followed by one input row.
                    this.add(accent, null, this.rowHeight, dim -> new OptionRows.Entry(this, dim.insetLeft(depth), list, entry, colors));
                }

                this.add(accent, null, this.rowHeight, dim -> new OptionRows.Input(this, dim.insetLeft(depth), list, colors));
            }
        } else if (salty instanceof SaltyOption.Choices choices) {
            // Radio choices take one row per value; the rest open a dropdown.
            var labels = choices.entries();

            if (choices.radio()) {
                for (var label : labels) {
                    // Each label gets its own Flag row, and each of them carries the note, while
                    // shown holds the option once.
                    this.add(accent, note, this.rowHeight, dim -> new OptionRows.Flag(this, dim.insetLeft(indent), option, choices, label, colors));
                }
            } else {
                // The displayed labels are the raw strings. Selection maps an index back to its
                // label, and the current index is indexOf the current value, which is -1 when the
                // value is not among the labels.
                this.addDropdown(option, id, colors, note, new OptionRows.Choices(labels.stream().map(Component::m_237113_).map(Component.class::cast).toList(), () -> labels.indexOf(choices.value()), index -> choices.value(labels.get(index))), OptionRows.state(choices));
            }
        } else if (option instanceof BooleanOption flag) {
            this.add(accent, note, this.rowHeight, dim -> new OptionRows.Toggle(this, dim.insetLeft(indent), flag, colors));
        } else if (option instanceof IntegerOption number) {
            this.add(accent, note, this.rowHeight, dim -> new OptionRows.Slider(this, dim.insetLeft(indent), number, colors));
        } else if (option instanceof EnumOption<?> choice) {
            // Built once and shared by whichever row kind is chosen.
            var plain = choices(choice);

            if (SaltyOptions.dropdown(id)) {
                this.addDropdown(option, id, colors, note, plain, OptionRows.state(choice));
            } else {
                this.add(accent, note, this.rowHeight, dim -> new OptionRows.Cycler(this, dim.insetLeft(indent), choice, plain, colors));
            }
        } else if (option instanceof ExternalButtonOption external) {
            this.add(accent, note, this.rowHeight, dim -> new OptionRows.External(this, dim.insetLeft(indent), external, this.screen, colors));
        } else {
            // Any option kind not matched above uses its own control element.
            this.add(accent, note, this.rowHeight, dim -> option.getControl().createElement(this.screen, this, dim.insetLeft(indent), colors));
        }
    }

    private void addDropdown(Option option, ResourceLocation id, ColorTheme colors, @Nullable Component note, OptionRows.Choices choices, OptionRows.OptionState value) {
        // The dropdown's accent is always the theme color, like every other option row.
        this.add(colors.theme, note, this.rowHeight, dim -> new OptionRows.Dropdown(this, dim.insetLeft(this.chevronWidth), option, id, choices, value, colors));
    }

    private static <E extends Enum<E>> OptionRows.Choices choices(EnumOption<E> choice) {
        var literals = SettingsView.allowed(choice);

        // The index and the label both refer to the allowed constants in declaration order, so
        // index i always names literals.get(i).
        return new OptionRows.Choices(literals.stream().map(choice::getElementName).toList(), () -> literals.indexOf(choice.getValidatedValue()), index -> choice.modifyValue(literals.get(index)));
    }

    /**
     * A tag naming the mod an option comes from, or null when it belongs to the mod whose
     * options are being shown.
     */
    private @Nullable Component note(ModOptions container, ResourceLocation id) {
        // An option's namespace that equals the container's config id is the container's own
        // option.
        if (id.m_135827_().equals(container.configId())) {
            return null;
        }

        return Component.m_237110_("chloride.settings.modified_by", this.modName(id.m_135827_())).m_130940_(ChatFormatting.GRAY);
    }

    /** The mod's own name in its own color, else the platform's name for it, else an unknown marker. */
    private Component modName(String namespace) {
        // Resolution order: a registered mod's options, then the platform's mod name, then the
        // translated unknown marker.
        return this.modNames.computeIfAbsent(namespace, key -> {
            for (var mod : ConfigManager.CONFIG.getModOptions()) {
                if (mod.configId().equals(key)) {
                    // The theme's alpha byte is masked off, so only its RGB colors the name.
                    return Component.m_237113_(mod.name()).m_130948_(Style.f_131099_.m_178520_(mod.theme().theme & 0x00FFFFFF));
                }
            }

            var name = Chloride.PLATFORM.modName(key);

            return Component.m_237113_(name != null ? name : I18n.m_118938_("chloride.settings.modified_by.unknown"));
        });
    }

    // LOOKUP //

    private int rowIndexAt(int mouseX, int mouseY) {
        // x at or beyond rowWidth falls on the scrollbar strip, which holds no row.
        if (!this.rows.isEmpty() && this.m_5953_(mouseX, mouseY) && mouseX < this.getX() + this.rowWidth) {
            // Mouse y converted to content space.
            int content = this.getScrollAmount() + mouseY - this.getY();

            // Points below the last row's bottom (the sentinel) hit nothing.
            return content < this.tops[this.rows.size()] ? this.rowAt(content) : -1;
        }

        return -1;
    }

    /** The row covering a content-space coordinate: the last whose top is not below it. */
    private int rowAt(int top) {
        // Callers guard against an empty list. With no rows, high is -1 and the search returns 0.
        int low = 0;
        int high = this.rows.size() - 1;

        while (low < high) {
            // Rounding the midpoint up keeps low moving when high is low + 1. For example, with
            // tops {0,20,30} and top 25: middle 1 gives low 1, middle 2 gives high 1, and row 1 is
            // returned. A negative top returns 0.
            int middle = (low + high + 1) >>> 1;

            if (this.tops[middle] <= top) {
                low = middle;
            } else {
                high = middle - 1;
            }
        }

        return low;
    }

    /** One row pending structure: its accent, its tooltip note, its height, and its builder. */
    private record Slot(int accent, @Nullable Component note, int height, Function<Dim2i, AbstractWidget> factory) {
        @Override
        public @Nullable Component note() {
            return this.note;
        }
    }

    private static final class Spacer extends AbstractWidget {
        private Spacer(Dim2i dim) {
            super(dim);
        }

        // Draws nothing; it only takes up space.

        @Override
        public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {}

        @Override
        public @Nullable ComponentPath m_264064_(FocusNavigationEvent event) {
            // Null from focus navigation means keyboard focus passes over the gap.
            return null;
        }
    }

    /** A group heading: names the group against the list's shaded body. */
    private final class Header extends AbstractWidget {
        private final String label;
        /**
         * Truncated label, computed on first draw and reused because the row width does not change
         * after it is built.
         */
        private String fitted;
        private final int textColor;
        private final int background;
        private final ResourceLocation icon;
        private final boolean monochrome;

        Header(Dim2i dim, Component label, int textColor, int background, @Nullable ResourceLocation icon, boolean monochrome) {
            super(dim);
            this.label = label.getString();
            this.textColor = textColor;
            this.background = background;
            this.icon = icon;
            this.monochrome = monochrome;
        }

        @Override
        public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float delta) {
            this.drawRect(guiGraphics, this.getX(), this.getY(), this.getLimitX(), this.getLimitY(), this.background);

            // Defaults for a header without an icon; with an icon, the helper returns where the
            // text starts.
            int textX = 6;
            int textOffset = -4;

            if (this.icon != null) { // Mods without a logo head with their name alone.
                textX = VideoSettingsScreen.renderIconWithSpacing(guiGraphics, this.icon, this.textColor, this.monochrome, this.getX(), this.getY(), this.getHeight(), 4);
                textOffset = -3;
            }

            if (this.fitted == null) {
                // The label fits between textX and a 6 px right margin.
                this.fitted = this.truncateTextToFit(this.label, this.getWidth() - textX - 6);
            }

            this.drawString(guiGraphics, this.fitted, this.getX() + textX, this.getCenterY() + textOffset, this.textColor);
        }

        @Override // Follows the list's scroll.
        public int getY() {
            // Positions are stored in content space, so subtracting the scroll gives the on-screen
            // y.
            return super.getY() - SettingsList.this.getScrollAmount();
        }

        @Override
        public @Nullable ComponentPath m_264064_(FocusNavigationEvent event) {
            // Headers are never focus targets.
            return null;
        }
    }
}
