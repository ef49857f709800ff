package me.elrevan.chloride.forge.sodium.client.config.structure;

import java.util.List;

import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.Nullable;

/**
 * @param name An <b>optional</b> group name.
 * @param options A list containing all of the group's {@link Option}s.
 * @see Page#groups()
 */
public record OptionGroup(@Nullable Component name, List<Option> options) {}
