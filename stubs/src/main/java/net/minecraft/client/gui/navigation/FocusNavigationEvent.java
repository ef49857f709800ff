// Stand-in for the game: a keyboard focus move (tab or arrows).
package net.minecraft.client.gui.navigation;

public interface FocusNavigationEvent {
}
