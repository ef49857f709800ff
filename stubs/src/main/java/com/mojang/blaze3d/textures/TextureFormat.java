// Stand-in for the game's renderer: TextureFormat.
package com.mojang.blaze3d.textures;

public enum TextureFormat { RGBA8 }
