// Stand-in for the game: shared texts.
package net.minecraft.network.chat;

public class CommonComponents {
    public static final Component f_130655_ = Component.m_237115_("gui.done");
    public static final Component f_237098_ = Component.m_237119_();

    /** optionNameValue: "name: value" */
    public static MutableComponent m_178393_(Component name, Component value) {
        // Minecraft translates a key with both parts as arguments.
        return Component.m_237119_().m_7220_(name).m_130946_(": ").m_7220_(value);
    }
}
