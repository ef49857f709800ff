// Stand-in for the game: EnderChestBlock (numbered names).
package net.minecraft;

public class class_2336 extends class_2248 {
    public class_2336(class_4970.class_2251 properties) { super(properties); }

    public class_2464 method_9604(class_2680 state) { return class_2464.field_11456; }

    public <T extends class_2586> class_5558<T> method_31645(class_1937 level, class_2680 state, class_2591<T> type) {
        // Given for any level, unlike the game's client-only ticker.
        return (l, pos, s, be) -> be.ticks++;
    }
}
