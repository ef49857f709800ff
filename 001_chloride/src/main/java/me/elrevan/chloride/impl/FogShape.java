/*
 * Two constants whose declaration order fixes their ordinals: SPHERE is 0, CYLINDER is 1.
 */
package me.elrevan.chloride.impl;

/** The shape of the custom fog. */
public enum FogShape {
    SPHERE,
    CYLINDER
}
