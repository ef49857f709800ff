/*
 * Rates an option's cost in four steps, each with a translated label.
 */
package me.elrevan.chloride.forge.sodium.api.config.option;

import java.util.Locale;

import net.minecraft.network.chat.Component;

/** How much an option costs. The names equal the addon's, which they are mapped to by name. */
public enum OptionImpact {
    LOW,
    MEDIUM,
    HIGH,
    VARIES;

    public Component getName() {
        // Builds the translation key from the lower-cased name, e.g. MEDIUM gives
        // sodium.option_impact.medium. Locale.ROOT keeps the key from depending on the user's
        // locale, so VARIES never becomes a dotless-i key under Turkish rules.
        return Component.m_237115_("sodium.option_impact." + name().toLowerCase(Locale.ROOT));
    }
}
