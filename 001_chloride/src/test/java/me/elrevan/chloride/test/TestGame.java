/*
 * Gives tests a started game and a default config. start wraps Main.start's checked failures in an
 * unchecked exception. fresh also replaces every public, static, non-final field of ChlorideConfig
 * with a new instance, or a new ArrayList for List fields, then clears the drawing log.
 */
package me.elrevan.chloride.test;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.main.Main;

/** The game as the example start brings it up (once a JVM), and a fresh default config for each test. */
public final class TestGame {
    private TestGame() {}

    public static Minecraft start() {
        try {
            return Main.start();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the game if needed, puts every config group back to its defaults and clears the drawing log. */
    public static Minecraft fresh() {
        Minecraft game = start();
        try {
            for (Field field : ChlorideConfig.class.getDeclaredFields()) {
                int mods = field.getModifiers();
                // Only public, static, non-final fields are replaced; set on a static final field
                // would throw.
                if (Modifier.isStatic(mods) && Modifier.isPublic(mods) && !Modifier.isFinal(mods)) {
                    // Each group type needs an accessible no-argument constructor whose field
                    // initialisers hold the defaults. Otherwise the reflective call fails and is
                    // rethrown as IllegalStateException.
                    field.set(null, field.getType() == java.util.List.class ? new java.util.ArrayList<>()
                            : field.getType().getDeclaredConstructor().newInstance());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // Cleared so each test sees only its own draws.
        GuiGraphics.DRAWN.clear();
        return game;
    }
}
