// Stand-in for the game: the attribute interpolator (numbered names).
package net.minecraft;

public class class_12211 {
}
