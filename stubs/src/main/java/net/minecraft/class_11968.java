// Stand-in for the game: the piston moving-block render state (numbered names).
package net.minecraft;

public class class_11968 {
}
