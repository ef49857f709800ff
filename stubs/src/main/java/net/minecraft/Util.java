// Stand-in for the game: its utility class; the clock may be set by a run or a test.
package net.minecraft;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.function.LongSupplier;

public class Util {
    /**
     * Wall-clock milliseconds by default, where the game's getMillis derives from System.nanoTime.
     */
    public static LongSupplier clock = System::currentTimeMillis;

    /** getMillis */
    public static long m_137550_() { return clock.getAsLong(); }

    /** Links and folders the game was asked to open; no browser or file manager is started. */
    public static final List<String> OPENED = new ArrayList<>();
    private static final OS PLATFORM = new OS();

    /** getPlatform */
    public static OS m_137581_() { return PLATFORM; }

    public static class OS {
        /** openUri(URI) */
        public void m_137648_(URI uri) { OPENED.add(uri.toString()); }

        /** openUri(String) */
        public void m_137646_(String uri) { OPENED.add(uri); }
    }
}
