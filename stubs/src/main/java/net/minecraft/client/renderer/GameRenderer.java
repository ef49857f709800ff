// Stand-in for the game: the renderer's post effect (a spectated mob's view shader).
package net.minecraft.client.renderer;

import net.minecraft.resources.ResourceLocation;

public class GameRenderer {
    public ResourceLocation postEffect;

    public void loadEffect(ResourceLocation id) {
        this.postEffect = id;
    }
}
