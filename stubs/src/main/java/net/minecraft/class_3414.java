// Stand-in for the game: SoundEvent (numbered names).
package net.minecraft;

public class class_3414 {
}
