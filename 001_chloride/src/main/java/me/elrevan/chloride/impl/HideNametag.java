/*
 * Decides from ChlorideConfig.entities.nametags whether a renderer's nametag is hidden.
 */
package me.elrevan.chloride.impl;

import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.class_897;
import net.minecraft.client.renderer.entity.ItemEntityRenderer;
import net.minecraft.client.renderer.entity.ItemFrameRenderer;
import net.minecraft.client.renderer.entity.player.PlayerRenderer;

public class HideNametag {
    public static boolean hidden(class_897<?> renderer) {
        if (!ChlorideConfig.entities.nametags.items && (renderer instanceof ItemFrameRenderer || renderer instanceof ItemEntityRenderer)) return true;
        if (!ChlorideConfig.entities.nametags.players && renderer instanceof PlayerRenderer) return true;
        // Item and player renderers whose own flag allows them still fall through here, so turning
        // entities off hides them too.
        return !ChlorideConfig.entities.nametags.entities;
    }
}
