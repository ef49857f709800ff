// Stand-in for the game: its utility class; the clock may be set by a run or a test.
package net.minecraft;

import java.util.function.LongSupplier;

public class Util {
    public static LongSupplier clock = System::currentTimeMillis;

    /** getMillis */
    public static long m_137550_() { return clock.getAsLong(); }
}
