/*
 * Gives each model kind its own Forge event type, so listeners can subscribe to chest changes or
 * to bed changes alone.
 */
package me.elrevan.chloride.api.events;

import net.minecraftforge.eventbus.api.Event;

/** Posted when the fast chest or bed model setting changes, so other mods can follow it. */
public abstract class FastModelSettingsUpdate extends Event {
    public static class ChestEvent extends FastModelSettingsUpdate {}

    public static class BedEvent extends FastModelSettingsUpdate {}
}
