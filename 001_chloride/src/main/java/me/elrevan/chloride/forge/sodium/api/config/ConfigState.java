/*
 * Lets an enabled provider read other options' current values by id, typed as boolean, int or a
 * given enum.
 */
package me.elrevan.chloride.forge.sodium.api.config;

import net.minecraft.resources.ResourceLocation;

/** Read access to the values of the options of a settings session, for enabled providers. */
public interface ConfigState {
    /** A dependency id that asks for the provider to be read again whenever the session is rebuilt. */
    ResourceLocation UPDATE_ON_REBUILD = ResourceLocation.fromNamespaceAndPath("sodium", "update_on_rebuild");

    boolean readBooleanOption(ResourceLocation id);

    int readIntOption(ResourceLocation id);

    <E extends Enum<E>> E readEnumOption(ResourceLocation id, Class<E> enumClass);
}
