// Stand-in for the game: the camera render state (numbered names).
package net.minecraft;

public class class_12075 {
}
