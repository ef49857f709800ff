/*
 * This fake mod registers one option of each row kind through ChlorideConfigIntegration, with
 * bindings that read and write the static VALUES map, so tests see exactly what Apply saved. The
 * hook is registered when the class initialises. register returns early unless install has run, so
 * the options show only in sessions opened between install and uninstall. install also resets
 * VALUES, HANDED, DROPPED and actions, so each test starts from the same state. The mod has a
 * "Rows" page with Basics and Salty groups, a "More" page with one option, and an external
 * "Outside" page.
 */
package me.elrevan.chloride.test.screens;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.elrevan.chloride.api.config.ChoiceOptionBuilder;
import me.elrevan.chloride.api.config.SaltyConfigBuilder;
import me.elrevan.chloride.forge.sodium.api.config.option.OptionImpact;
import me.elrevan.chloride.forge.sodium.api.config.structure.ConfigBuilder;
import me.elrevan.chloride.impl.Overlay;
import me.elrevan.chloride.impl.sodium.ChlorideConfigIntegration;
import net.fabricmc.loader.impl.StandInAgent;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/** Another mod's options, one of each row kind, registered for every session; values are kept in {@link #VALUES}. */
final class TestMod {
    /**
     * Some starting values differ from their defaults on purpose: text starts as "hello" against a
     * default of "", and ids holds minecraft:stone against an empty default. Reset and reset all
     * therefore have visible effects.
     */
    static final Map<String, Object> VALUES = new HashMap<>();
    /** The screens the external button and the external page were handed, and the files dropped. */
    static final List<Screen> HANDED = new ArrayList<>();
    static final List<Path> DROPPED = new ArrayList<>();
    /**
     * This counts how many times the Act option's action has run.
     */
    static int actions;
    private static boolean enabled;

    static {
        // The hook is added when TestMod is first used, which is the install call in setUp, so it
        // is in place before any screen opens.
        ChlorideConfigIntegration.register(TestMod::register);
    }

    private TestMod() {}

    /** Registers the mod (under the name "Test Mod") for the next sessions, with fresh values. */
    static void install() {
        enabled = true;
        // The mod id "testmod" gets the display name "Test Mod", which becomes its tab label.
        StandInAgent.MODS.put("testmod", "Test Mod");
        VALUES.clear();
        VALUES.put("flag", false);
        VALUES.put("level", 50);
        VALUES.put("mode", Overlay.FPSAlign.LEFT);
        VALUES.put("drop", Overlay.FPSAlign.LEFT);
        VALUES.put("text", "hello");
        // ids is stored as an immutable list; the binding below stores a copy as well.
        VALUES.put("ids", List.of(new ResourceLocation("minecraft", "stone")));
        VALUES.put("choice", "a");
        VALUES.put("off", false);
        VALUES.put("borrowed", false);
        HANDED.clear();
        DROPPED.clear();
        actions = 0;
    }

    static void uninstall() {
        enabled = false;
        // Only the enabled flag and the name are undone here. VALUES keeps its last state until
        // the next install.
        StandInAgent.MODS.remove("testmod");
    }

    static Object value(String key) {
        return VALUES.get(key);
    }

    private static ResourceLocation id(String path) {
        return new ResourceLocation("testmod", path);
    }

    @SuppressWarnings("unchecked")
    private static <T> T get(String key) {
        // The cast is unchecked. A binding that expects a type other than the stored one fails
        // with ClassCastException when it reads the value.
        return (T) VALUES.get(key);
    }

    private static void register(ConfigBuilder b) {
        // When the mod is not installed, register adds nothing to the builder.
        if (!enabled) return;
        // The salty builder wraps b to add the dropdown, string, identifier-list, choice and
        // action option kinds.
        var salty = SaltyConfigBuilder.of(b);
        // Each row kind has its own settings. Flag has HIGH impact, Off is disabled, and Borrowed
        // uses a "chloride" namespace id. Text is capped at 12 characters, and Ids saves a copy of
        // the list. Choice shows radio entries "a" and "b" and collects dropped files into
        // DROPPED. Act increments actions, and Elsewhere and the Outside page put the screens they
        // are handed into HANDED. Another's binding always reads false and drops writes.
        b.registerModOptions("testmod")
            .addPage(b.createOptionPage().setName(Component.m_237113_("Rows"))
                .addOptionGroup(b.createOptionGroup().setName(Component.m_237113_("Basics"))
                    .addOption(b.createBooleanOption(id("flag")).setName(Component.m_237113_("Flag")).setTooltip(Component.m_237113_("Flag tip"))
                        .setImpact(OptionImpact.HIGH).setDefaultValue(false).setBinding(v -> VALUES.put("flag", v), () -> get("flag")))
                    .addOption(b.createIntegerOption(id("level")).setName(Component.m_237113_("Level")).setTooltip(Component.m_237113_("Level tip"))
                        .setRange(0, 100, 5).setDefaultValue(50).setBinding(v -> VALUES.put("level", v), () -> get("level")))
                    .addOption(b.createEnumOption(id("mode"), Overlay.FPSAlign.class).setName(Component.m_237113_("Mode")).setTooltip(Component.m_237113_("Mode tip"))
                        .setDefaultValue(Overlay.FPSAlign.LEFT).setBinding(v -> VALUES.put("mode", v), () -> get("mode")))
                    .addOption(b.createBooleanOption(id("off")).setName(Component.m_237113_("Off")).setTooltip(Component.m_237113_("Off tip"))
                        .setEnabled(false).setDefaultValue(false).setBinding(v -> VALUES.put("off", v), () -> get("off")))
                    .addOption(b.createBooleanOption(new ResourceLocation("chloride", "borrowed")).setName(Component.m_237113_("Borrowed")).setTooltip(Component.m_237113_("Borrowed tip"))
                        .setDefaultValue(false).setBinding(v -> VALUES.put("borrowed", v), () -> get("borrowed"))))
                .addOptionGroup(b.createOptionGroup().setName(Component.m_237113_("Salty"))
                    .addOption(salty.createDropdownEnumOption(id("drop"), Overlay.FPSAlign.class).setName(Component.m_237113_("Drop")).setTooltip(Component.m_237113_("Drop tip"))
                        .setDefaultValue(Overlay.FPSAlign.LEFT).setBinding(v -> VALUES.put("drop", v), () -> get("drop")))
                    .addOption(salty.createStringOption(id("text")).setMaxLength(12).setName(Component.m_237113_("Text")).setTooltip(Component.m_237113_("Text tip"))
                        .setDefaultValue("").setBinding(v -> VALUES.put("text", v), () -> get("text")))
                    .addOption(salty.createIdentifierListOption(id("ids")).setName(Component.m_237113_("Ids")).setTooltip(Component.m_237113_("Ids tip"))
                        .setDefaultValue(List.of()).setBinding(v -> VALUES.put("ids", List.copyOf(v)), () -> get("ids")))
                    .addOption(salty.createChoiceOption(id("choice")).setStyle(ChoiceOptionBuilder.Style.RADIO).setName(Component.m_237113_("Choice"))
                        .setTooltip(Component.m_237113_("Choice tip")).setEntries(() -> List.of("a", "b")).setFileDrop(DROPPED::addAll)
                        .setDefaultValue("a").setBinding(v -> VALUES.put("choice", v), () -> get("choice")))
                    .addOption(salty.createActionOption(id("action")).setName(Component.m_237113_("Act")).setTooltip(Component.m_237113_("Act tip"))
                        .setLabel(Component.m_237113_("Run")).setAction(() -> actions++))
                    .addOption(b.createExternalButtonOption(id("external")).setName(Component.m_237113_("Elsewhere")).setTooltip(Component.m_237113_("Elsewhere tip"))
                        .setScreenConsumer(HANDED::add))))
            .addPage(b.createOptionPage().setName(Component.m_237113_("More"))
                .addOptionGroup(b.createOptionGroup()
                    .addOption(b.createBooleanOption(id("more")).setName(Component.m_237113_("Another")).setTooltip(Component.m_237113_("Another tip"))
                        .setDefaultValue(false).setBinding(v -> {}, () -> false))))
            .addPage(b.createExternalPage().setName(Component.m_237113_("Outside")).setScreenConsumer(HANDED::add));
    }
}
