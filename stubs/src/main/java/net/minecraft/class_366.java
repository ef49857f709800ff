// Stand-in for the game: RecipeToast (numbered names).
package net.minecraft;

public class class_366 implements class_368 {
}
