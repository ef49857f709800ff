// Stand-in for the game: AdvancementToast (numbered names).
package net.minecraft;

public class class_367 implements class_368 {
}
