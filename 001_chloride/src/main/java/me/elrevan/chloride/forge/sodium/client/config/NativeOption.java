package me.elrevan.chloride.forge.sodium.client.config;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import me.jellysquid.mods.sodium.client.gui.console.Console;
import me.jellysquid.mods.sodium.client.gui.console.message.MessageLevel;
import me.jellysquid.mods.sodium.client.gui.options.Option;
import me.jellysquid.mods.sodium.client.gui.options.OptionFlag;
import me.jellysquid.mods.sodium.client.gui.options.control.CyclingControl;
import me.jellysquid.mods.sodium.client.gui.options.control.SliderControl;
import me.jellysquid.mods.sodium.client.gui.options.control.TickBoxControl;
import me.jellysquid.mods.sodium.client.gui.options.storage.OptionStorage;
import me.jellysquid.mods.sodium.client.util.Dim2i;
import me.elrevan.chloride.forge.mixins.EmbeddiumAccessors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * One Sodium-backed config option, as seen through Chloride.
 *
 * <p>Label, tooltip, impact and availability delegate live to the Sodium option. The Chloride-owned pieces are the
 * stable {@link #id()}, the typed {@link #value()}, the {@linkplain #applied() applied} snapshot, the
 * {@linkplain #fallback() fallback} where one exists, and {@link #reset()} mapping to Sodium's own reset.
 */
public final class NativeOption<V> {

    /**
     * What shape of control an option has, so callers pick a widget without knowing Sodium interfaces.
     */
    public enum Kind {TOGGLE, SLIDER, CYCLER, BUTTON, OTHER}

    private final Option<V> option;
    private final ResourceLocation id;
    @Nullable private final V fallback;
    private final Kind kind;

    /**
     * The last committed value, used as the applied value when the option exposes none of its own.
     */
    private Object snapshot;

    NativeOption(Option<V> option, ResourceLocation id, @Nullable V fallback) {
        this.option = option;
        this.id = id;
        this.fallback = fallback;
        // Seeded from the live value at construction, so applied() equals value() until the first
        // setter runs.
        this.snapshot = option.getValue();
        var control = option.getControl();
        // The option type is tested before any control type, so a NativeButton is always BUTTON
        // whatever its control is. The first match wins.
        this.kind = option instanceof NativeButton ? Kind.BUTTON
                : control instanceof TickBoxControl ? Kind.TOGGLE
                : control instanceof SliderControl ? Kind.SLIDER
                : control instanceof CyclingControl ? Kind.CYCLER
                : Kind.OTHER;
    }

    /**
     * The stable key this option is indexed by ({@code namespace:path}).
     */
    public ResourceLocation id() {
        return this.id;
    }

    public Kind kind() {
        return this.kind;
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Pass-through
    // ---------------------------------------------------------------------------------------------------------------

    /**
     * The option's label.
     */
    public Component name() {
        return this.option.getName();
    }

    public Component tooltip() {
        return this.option.getTooltip();
    }

    /**
     * The name of the performance impact Sodium advertises, or {@code null} when it advertises none.
     */
    @Nullable
    public String impact() {
        // Null-checked first, so an option with no impact gives null instead of throwing.
        return this.option.getImpact() == null ? null : this.option.getImpact().name();
    }

    /**
     * Whether the option is currently available.
     */
    public boolean available() {
        return this.option.isAvailable();
    }

    /**
     * Whether Sodium reports this option as changed.
     */
    public boolean changed() {
        return this.option.hasChanged();
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Value
    // ---------------------------------------------------------------------------------------------------------------

    /**
     * The current, live value.
     */
    public V value() {
        return this.option.getValue();
    }

    /**
     * Sets the value; it is committed by {@link #apply(Collection)}.
     */
    public void value(V value) {
        // Only the live value moves. hasChanged() can now report true, while applied() keeps the
        // old value until apply() commits.
        this.option.setValue(value);
    }

    /**
     * The last committed value. Unlike {@link Option#getValue()}, which moves the moment a setter is called, this only
     * advances on commit.
     */
    @SuppressWarnings("unchecked")
    public V applied() {
        // An option implementing the accessor reports its own applied value, and the snapshot is
        // ignored. The snapshot updates in apply() and reset() only matter for other options.
        return this.option instanceof EmbeddiumAccessors.OptionImplAccessor impl
                ? (V) impl.chloride$applied()
                : (V) this.snapshot;
    }

    /**
     * The fallback value recorded at declaration, or {@code null} when none was declared.
     */
    @Nullable
    public V fallback() {
        return this.fallback;
    }

    /**
     * Resets this option by delegating to Sodium's own reset, then takes the fresh value as the applied snapshot.
     */
    public void reset() {
        // Reset runs first, so the snapshot read next holds the post-reset value and not the one
        // before it.
        this.option.reset();
        this.snapshot = this.option.getValue();
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Slider extent and cycler members (live-read from the bound control)
    // ---------------------------------------------------------------------------------------------------------------

    /**
     * The slider's minimum (raw value). Meaningful only when {@link #kind()} is {@link Kind#SLIDER}.
     */
    public int min() {
        // The cast throws ClassCastException when the control is not a slider accessor. Callers
        // must check kind() first. The same holds for max, step and format.
        return ((EmbeddiumAccessors.SliderAccessor) this.option.getControl()).chloride$min();
    }

    /**
     * The slider's maximum (raw value).
     */
    public int max() {
        return ((EmbeddiumAccessors.SliderAccessor) this.option.getControl()).chloride$max();
    }

    /**
     * The slider's step.
     */
    public int step() {
        return ((EmbeddiumAccessors.SliderAccessor) this.option.getControl()).chloride$step();
    }

    /**
     * Formats a raw slider value exactly as the slider displays it.
     */
    public Component format(int raw) {
        return ((EmbeddiumAccessors.SliderAccessor) this.option.getControl()).chloride$formatter().format(raw);
    }

    /**
     * The cycler's allowed members. Meaningful only when {@link #kind()} is {@link Kind#CYCLER}.
     */
    public Enum<?>[] allowed() {
        // The cast throws when the control is not a cycling accessor.
        return ((EmbeddiumAccessors.CyclingAccessor) this.option.getControl()).chloride$allowed();
    }

    /**
     * The cycler's element class, taken from the current value, or from the allowed members when the value is not an
     * enum constant.
     */
    public Class<?> enumClass() {
        var current = this.option.getValue();
        // The fallback type is the runtime component type of the returned array. It is only as
        // specific as the type that array was created with.
        return current instanceof Enum<?> constant
                ? constant.getDeclaringClass()
                : allowed().getClass().getComponentType();
    }

    /**
     * The display label Sodium gives one cycler member, by its ordinal.
     */
    public Component label(Enum<?> constant) {
        // The names array is indexed by ordinal, so it must hold one entry per constant in
        // declaration order. A non-cycling control throws ClassCastException.
        return ((CyclingControl<?>) this.option.getControl()).getNames()[constant.ordinal()];
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Buttons
    // ---------------------------------------------------------------------------------------------------------------

    /**
     * The screen a {@link Kind#BUTTON} navigates to. Only meaningful for a button.
     */
    public Consumer<Screen> screen() {
        // Throws ClassCastException for anything that is not a NativeButton.
        return ((NativeButton) this.option).screen();
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Widgets
    // ---------------------------------------------------------------------------------------------------------------

    /**
     * Builds the Sodium widget for this option at the given bounds.
     */
    public GuiEventListener element(int x, int y, int width, int height) {
        // A new element is built on each call. Nothing is cached.
        return this.option.getControl().createElement(new Dim2i(x, y, width, height));
    }

    // ---------------------------------------------------------------------------------------------------------------
    // Persistence
    // ---------------------------------------------------------------------------------------------------------------

    /**
     * Commits a set of options and re-applies Sodium's option invalidation, storing once per distinct storage.
     *
     * <p>Unchanged options are skipped. Each changed one is applied, then its applied snapshot advances. Afterwards
     * the combined {@link OptionFlag}s decide what to rebuild: a renderer reload or update if the world is loaded and
     * one was asked for, a resource reload, and a console notice for anything that needs a game restart.
     */
    public static void apply(Collection<NativeOption<?>> options) {
        var changed = new ArrayList<NativeOption<?>>();

        for (var handle : options) {
            // Unchanged options are neither applied nor counted, so they add no flags and no
            // storage save.
            if (!handle.option.hasChanged()) {
                continue;
            }
            // Changes are applied before the value is read, so the snapshot holds the committed
            // value.
            handle.option.applyChanges();
            handle.snapshot = handle.option.getValue();
            changed.add(handle);
        }

        // Nothing changed, so there are no reloads, no notice and no save.
        if (changed.isEmpty()) {
            return;
        }

        // The EnumSet unions flags across every changed option, so a flag raised by several
        // options acts once.
        var flags = changed.stream()
                .flatMap(handle -> handle.option.getFlags().stream())
                .collect(Collectors.toCollection(() -> EnumSet.noneOf(OptionFlag.class)));

        var client = Minecraft.m_91087_();
        // Renderer work below runs only while client.f_91073_ is non-null. The asset reload and
        // restart notice do not depend on it.
        var inWorld = client.f_91073_ != null;

        // A reload takes precedence. When both renderer flags are present, only the reload call
        // runs.
        if (inWorld && flags.contains(OptionFlag.REQUIRES_RENDERER_RELOAD)) {
            client.f_91060_.m_109818_();
        } else if (inWorld && flags.contains(OptionFlag.REQUIRES_RENDERER_UPDATE)) {
            client.f_91060_.m_109826_();
        }

        if (flags.contains(OptionFlag.REQUIRES_ASSET_RELOAD)) {
            client.m_91312_(client.f_91066_.m_232119_().m_231551_());
            client.m_91088_();
        }

        if (flags.contains(OptionFlag.REQUIRES_GAME_RESTART)) {
            Console.instance().logMessage(MessageLevel.WARN, Component.m_237115_("sodium.console.game_restart"), 10.0);
        }

        // Distinct, not per-option: many options share one storage and saving per option would write the file N times.
        changed.stream()
                .map(handle -> handle.option.getStorage())
                .distinct()
                .forEach(OptionStorage::save);
    }
}
