package me.elrevan.chloride.api;

import java.util.function.BooleanSupplier;

/**
 * Mixed into OptionImpl. A locked option stays unavailable whatever this provider returns.
 */
public interface IOptionOverride {
    /**
     * Sets the provider that decides whether the option is available.
     */
    void chloride$enabled(BooleanSupplier provider);
}
