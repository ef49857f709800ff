// Stand-in for the Forge mod loader: the base type of bus events.
package net.minecraftforge.eventbus.api;

public class Event {
}
