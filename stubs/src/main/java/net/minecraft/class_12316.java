// Stand-in for the game: weather levels of a level (numbered names).
package net.minecraft;

public interface class_12316 {
    /** Rain and thunder levels. */
    interface class_12317 {
        float method_76433();
        float method_76435();

        /** The levels of a level. */
        static class_12317 method_76434(class_1937 level) {
            return new class_12317() {
                @Override public float method_76433() { return level.method_8430(1.0f); }
                @Override public float method_76435() { return level.method_8478(1.0f); }
            };
        }
    }
}
