package me.elrevan.chloride.api;

public interface ISteadyDebug {
    /**
     * Implemented on Forge's debug overlay. Returning false skips that overlay's update call.
     */
    boolean chloride$schedule();
}
