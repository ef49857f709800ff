/*
 * Common view of a settings page: a display name plus its option groups in order.
 */
package me.elrevan.chloride.forge.sodium.client.config.structure;

import com.google.common.collect.ImmutableList;

import net.minecraft.network.chat.Component;

public interface Page {

    Component name();

    ImmutableList<OptionGroup> groups();

}
