// Stand-in for the game: OptionInstance under its numbered name; it reads and writes the plain one.
package net.minecraft;

import net.minecraft.client.OptionInstance;

public class class_7172<T> {
    private final OptionInstance<T> option;

    public class_7172(T value) { this(new OptionInstance<>(value)); }

    public class_7172(OptionInstance<T> option) { this.option = option; }

    /** get */
    public T method_41753() { return option.m_231551_(); }
    /** set */
    public void method_41748(T value) { option.m_231514_(value); }
}
