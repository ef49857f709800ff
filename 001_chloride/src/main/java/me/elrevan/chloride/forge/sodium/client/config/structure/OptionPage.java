/*
 * Page of option groups kept in order, built by Config.load for pages that have no external
 * target.
 */
package me.elrevan.chloride.forge.sodium.client.config.structure;

import com.google.common.collect.ImmutableList;

import net.minecraft.network.chat.Component;

public record OptionPage(Component name, ImmutableList<OptionGroup> groups) implements Page {}
