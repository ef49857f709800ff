// Stand-in for the game: FogType (numbered names): lava, water, powder snow, none.
package net.minecraft;

public enum class_5636 { field_27885, field_27886, field_27887, field_27888 }
