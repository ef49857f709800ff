// Stand-in for the game: SystemToast (numbered names).
package net.minecraft;

public class class_370 implements class_368 {
}
