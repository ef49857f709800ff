package me.elrevan.chloride.forge.mixins;

import me.jellysquid.mods.sodium.client.gui.SodiumGameOptions;
import me.jellysquid.mods.sodium.client.gui.options.OptionImpl;
import me.jellysquid.mods.sodium.client.gui.options.binding.OptionBinding;
import me.jellysquid.mods.sodium.client.gui.options.control.ControlValueFormatter;
import me.jellysquid.mods.sodium.client.gui.options.control.CyclingControl;
import me.jellysquid.mods.sodium.client.gui.options.control.SliderControl;
import me.jellysquid.mods.sodium.client.gui.options.storage.SodiumOptionsStorage;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Accessors into Embeddium internals. Each is declared {@code @Mixin(…, remap = false)},
 * as the targeted fields keep their names at runtime.
 */
public final class EmbeddiumAccessors {
    private EmbeddiumAccessors() {
    }

    /**
     * The raw value field of an option, plus its binding.
     */
    @Mixin(value = OptionImpl.class, remap = false)
    public interface OptionImplAccessor {
        /**
         * Reads the field directly and skips any getter. The binding holds the stored side.
         */
        @Accessor("value")
        Object chloride$applied();

        /**
         * Raw Object types: the caller must pass values of the option's own type.
         */
        @Accessor("binding")
        OptionBinding<Object, Object> chloride$binding();
    }

    /** A slider control's raw geometry and formatter. */
    @Mixin(value = SliderControl.class, remap = false)
    public interface SliderAccessor {
        /**
         * min, max and step are in the slider's int units, before the formatter turns them into
         * text.
         */
        @Accessor("min")
        int chloride$min();

        @Accessor("max")
        int chloride$max();

        @Accessor("interval")
        int chloride$step();

        @Accessor("mode")
        ControlValueFormatter chloride$formatter();
    }

    /** A cycling control's allowed values. */
    @Mixin(value = CyclingControl.class, remap = false)
    public interface CyclingAccessor {
        /**
         * Holds only the values the control cycles through, not every constant of the enum.
         */
        @Accessor("allowedValues")
        Enum<?>[] chloride$allowed();
    }

    /** Replaces the options the storage holds. */
    @Mixin(value = SodiumOptionsStorage.class, remap = false)
    public interface StorageAccessor {
        @Mutable
        @Accessor("options")
        void chloride$options(SodiumGameOptions options);
    }
}
