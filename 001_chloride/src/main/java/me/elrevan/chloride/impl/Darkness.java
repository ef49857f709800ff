package me.elrevan.chloride.impl;

/** Darker nights and caves. */
public final class Darkness {
    private Darkness() {}

    public enum DarkMode {
        /** The game's own light. */
        VANILLA,
        DARK,
        DARKER,
        PITCH_BLACK
    }
}
