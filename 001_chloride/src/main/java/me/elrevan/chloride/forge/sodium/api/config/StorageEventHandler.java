/*
 * A single callback that several options can share to write out their values.
 */
package me.elrevan.chloride.forge.sodium.api.config;

/** Called once after the options that share it were applied, to persist them. */
@FunctionalInterface
public interface StorageEventHandler {
    void afterSave();
}
