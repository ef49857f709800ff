package me.elrevan.chloride.api;

public interface ISteadyDebug {
    /**
     * Implemented on the game's debug overlay; Forge's overlay asks it before its update call, and
     * false skips that update.
     */
    boolean chloride$schedule();
}
