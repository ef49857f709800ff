// Stand-in for the game: Toast (numbered names).
package net.minecraft;

public interface class_368 {
}
