// Stand-in for the game: MobEffect (numbered names).
package net.minecraft;

public class class_1291 {
}
