/*
 * The common base of option and external pages, whose sub-interfaces narrow setName's return type.
 */
package me.elrevan.chloride.forge.sodium.api.config.structure;

import net.minecraft.network.chat.Component;

/** A page of a mod's options; its name also keys page replacements. */
public interface PageBuilder {
    PageBuilder setName(Component name);
}
