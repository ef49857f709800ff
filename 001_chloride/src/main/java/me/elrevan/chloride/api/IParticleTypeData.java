package me.elrevan.chloride.api;

import net.minecraft.resources.ResourceLocation;

public interface IParticleTypeData {
    ResourceLocation getId();

    boolean chloride$disabled();
}
