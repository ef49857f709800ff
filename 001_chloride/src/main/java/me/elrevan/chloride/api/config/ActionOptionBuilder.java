/*
 * Declares a builder for a config option that holds a text label and a Runnable action; each
 * setter returns the builder type so calls can chain.
 */
package me.elrevan.chloride.api.config;

import net.minecraft.network.chat.Component;

public interface ActionOptionBuilder extends SaltyOptionBuilder<ActionOptionBuilder> {
    ActionOptionBuilder setLabel(Component label);
    ActionOptionBuilder setAction(Runnable runnable);
}
