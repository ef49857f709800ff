// Stand-in for the game: what a piece of text holds.
package net.minecraft.network.chat;

public interface ComponentContents {}
