// Stand-in for the game: the debug options of the client.
package net.minecraft;

public class class_5962 {
    public boolean chartShown;

    /** Whether the debug charts (and so the GPU reading) are shown. */
    public boolean method_34773() { return chartShown; }
}
