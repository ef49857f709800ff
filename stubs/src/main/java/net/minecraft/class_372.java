// Stand-in for the game: TutorialToast (numbered names).
package net.minecraft;

public class class_372 implements class_368 {
}
