/*
 * Gives an implementing object an identifier getter and a disabled flag.
 */
package me.elrevan.chloride.api;

import net.minecraft.class_2960;

public interface IParticleTypeData {
    class_2960 getId();

    boolean chloride$disabled();
}
