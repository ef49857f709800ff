// Stand-in for the game: the frame delta tracker (numbered names).
package net.minecraft;

/**
 * Has no members, unlike the game's tracker.
 */
public class class_9779 {
}
