/*
 * Tests the settings session that constructing SodiumOptionsGUI builds: open() constructs the
 * screen and reads ConfigManager.CONFIG, and the helpers look options up by id across mods, pages
 * and groups. A hook registered once with ChlorideConfigIntegration runs whatever Consumer is in
 * other at each session, so a test sets other before open() to play another mod's registrations,
 * and tearDown clears it. Tests cover page layout, values and defaults, applying to each storage,
 * the vsync probe, hide, replace, overlay and insert rules, locks, Salty builder options and
 * enabled providers. tearDown puts back the game options, window flag, thread count and console
 * messages the tests change.
 */
package me.elrevan.chloride.test.session;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.api.config.ChoiceOptionBuilder;
import me.elrevan.chloride.api.config.SaltyConfigBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.BooleanOptionBuilder;
import me.elrevan.chloride.forge.sodium.api.config.structure.ConfigBuilder;
import me.elrevan.chloride.forge.sodium.client.config.ConfigManager;
import me.elrevan.chloride.forge.sodium.client.config.structure.Config;
import me.elrevan.chloride.forge.sodium.client.config.structure.EnumOption;
import me.elrevan.chloride.forge.sodium.client.config.structure.ModOptions;
import me.elrevan.chloride.forge.sodium.client.config.structure.Option;
import me.elrevan.chloride.forge.sodium.client.config.structure.OptionGroup;
import me.elrevan.chloride.forge.sodium.client.config.structure.Page;
import me.elrevan.chloride.forge.sodium.client.config.structure.StatefulOption;
import me.elrevan.chloride.impl.AdaptiveSync;
import me.elrevan.chloride.impl.LeavesCulling;
import me.elrevan.chloride.impl.Overlay;
import me.elrevan.chloride.impl.sodium.ChlorideConfigIntegration;
import me.elrevan.chloride.impl.sodium.OptionInsertions;
import me.elrevan.chloride.impl.sodium.salty.SaltyAction;
import me.elrevan.chloride.impl.sodium.salty.SaltyOption;
import me.elrevan.chloride.impl.sodium.salty.SaltyOptions;
import me.elrevan.chloride.test.TestGame;
import me.jellysquid.mods.sodium.client.SodiumClientMod;
import me.jellysquid.mods.sodium.client.gui.SodiumOptionsGUI;
import me.jellysquid.mods.sodium.client.gui.console.Console;
import me.jellysquid.mods.sodium.client.gui.options.storage.SodiumOptionsStorage;

import net.minecraft.class_638;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The settings session that opening the addon's options screen builds, and the builder API around it. */
class SettingsSessionTest {
    /** What "another mod" registers in the next session; null for none. */
    private static Consumer<ConfigBuilder> other;

    static {
        // Registered once when the class loads, not per test, so the hook reads other each time a
        // session is built; while other is null it registers nothing.
        ChlorideConfigIntegration.register(builder -> {
            if (other != null) other.accept(builder);
        });
    }

    private Minecraft game;

    @BeforeEach
    void setUp() {
        game = TestGame.fresh();
    }

    @AfterEach
    void tearDown() {
        // Clearing other keeps one test's rules out of every later session.
        other = null;
        game.f_91073_ = null;
        // The values the tests change are put back so each test starts alike whatever order they
        // run in.
        game.f_91066_.m_231817_().m_231514_(true);
        game.m_91268_().m_85409_(true);
        // This is the option read back as 0.75 after a field-of-view scale of 75 is applied; 1.0
        // restores it.
        game.f_91066_.m_231925_().m_231514_(1.0D);
        SodiumClientMod.options().performance.chunkBuilderThreads = 0;
        // Applying adds console messages such as the restart notice; clearing them lets the exact
        // message list checked after applying hold in every test.
        Console.instance().messages.clear();
    }

    /** Opens the addon's options screen, which brackets its page building with the session. */
    private static Config open() {
        // The screen object is discarded; only the session it builds, left in
        // ConfigManager.CONFIG, is used. The parent passed is null.
        new SodiumOptionsGUI(null);
        return ConfigManager.CONFIG;
    }

    private static ModOptions mod(Config config, String id) {
        // orElseThrow makes a missing mod id fail the test at once rather than hand back null.
        return config.getModOptions().stream().filter(mod -> mod.configId().equals(id)).findFirst().orElseThrow();
    }

    private static List<String> ids(Page page) {
        var ids = new ArrayList<String>();
        // Groups are flattened in order, so the list shows the final order after insertions and
        // hides; each entry is the SaltyOptions id as text, such as "chloride:fastSneak".
        for (OptionGroup group : page.groups()) for (Option option : group.options()) ids.add(SaltyOptions.id(option).toString());
        return ids;
    }

    private static Option find(Config config, String id) {
        for (var mod : config.getModOptions()) for (var page : mod.pages()) for (var group : page.groups())
            for (var option : group.options()) if (SaltyOptions.id(option).toString().equals(id)) return option;
        // Returns the first match in mod, page, group order, or null when no option has the id, in
        // which case a caller using the result fails with a NullPointerException.
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <V> StatefulOption<V> stateful(Config config, String id) {
        // The cast is unchecked: V must match the option's value type, or a ClassCastException
        // appears only where a value is read.
        return (StatefulOption<V>) find(config, id);
    }

    @Test
    void openingTheAddonScreenDescribesItsPagesThenThePluginsWithIdsValuesAndDefaults() {
        // Both values are set before open(), so the session must read the current stored values
        // when it builds: scale 150 and three chunk threads.
        ChlorideConfig.overlay.scale = 150;
        SodiumClientMod.options().performance.chunkBuilderThreads = 3;

        var config = open();

        // The addon's mod comes first and the plug-in's second.
        assertEquals(List.of("embeddium", "chloride"), config.getModOptions().stream().map(ModOptions::configId).toList());
        var embeddium = mod(config, "embeddium");
        assertEquals(List.of("stat.generalButton", "sodium.options.pages.quality", "sodium.options.pages.performance"),
            embeddium.pages().stream().map(page -> page.name().getString()).toList());
        // The plug-in's three-way vsync mode takes the place of the addon's vsync toggle.
        assertEquals(List.of("chloride:vsyncMode", "embeddium:brightness"), ids(embeddium.pages().get(0)));
        // The plug-in's group follows the addon's own on its Performance page.
        assertEquals(List.of("embeddium:chunk_update_threads", "chloride:leavesCulling", "chloride:lightUpdates"), ids(embeddium.pages().get(2)));
        var chloride = mod(config, "chloride");
        assertEquals(List.of("chloride.overlay", "chloride.player"), chloride.pages().stream().map(page -> page.name().getString()).toList());
        assertEquals(0xFF52C7A0, chloride.theme().theme);
        assertEquals(List.of("chloride:fastSneak", "chloride:fovEffectScale", "chloride:clearSpectator"), ids(chloride.pages().get(1)));

        // Value and default: the plug-in's from its builder, the addon's from its own default options.
        StatefulOption<Integer> scale = stateful(config, "chloride:overlayScale");
        // The live value is the 150 set above, while the default, evaluated against the config, is
        // the addon's own 100.
        assertEquals(150, scale.getValidatedValue());
        assertEquals(100, scale.getDefaultValue().get(config));
        StatefulOption<Integer> threads = stateful(config, "embeddium:chunk_update_threads");
        assertEquals(3, threads.getValidatedValue());
        // The default stays 0 even though the live value is 3.
        assertEquals(0, threads.getDefaultValue().get(config));
        StatefulOption<AdaptiveSync.Mode> vsync = stateful(config, "chloride:vsyncMode");
        assertEquals(AdaptiveSync.Mode.ON, vsync.getValidatedValue());
        // The game's brightness of 0.5, as read back in the lock test, shows here as 50.
        assertEquals(50, stateful(config, "embeddium:brightness").getValidatedValue());
    }

    @Test
    void applyingWritesEachOptionWhereItsStorageSaysAndRedoesWhatItsFlagsAsk() throws Exception {
        // A level is set before opening, so applying the thread change can count a renderer
        // reload.
        game.f_91073_ = new class_638();
        var config = open();
        // Counters are taken after open(), so only saves and reloads caused by applyAllOptions are
        // counted.
        int gameSaves = game.f_91066_.saves, addonSaves = SodiumOptionsStorage.saves, reloads = game.f_91060_.reloads;

        StatefulOption<Boolean> sneak = stateful(config, "chloride:fastSneak");
        sneak.modifyValue(true);
        StatefulOption<Integer> fov = stateful(config, "chloride:fovEffectScale");
        fov.modifyValue(75);
        StatefulOption<Integer> threads = stateful(config, "embeddium:chunk_update_threads");
        threads.modifyValue(4);
        stateful(config, "chloride:leavesCulling").modifyValue(LeavesCulling.Mode.HALF);
        stateful(config, "chloride:vsyncMode").modifyValue(AdaptiveSync.Mode.ADAPTIVE);
        // Modifying only stages values: anyOptionChanged is true but fastSneak in ChlorideConfig
        // stays false until applying.
        assertTrue(config.anyOptionChanged());
        assertFalse(ChlorideConfig.player.fastSneak);

        config.applyAllOptions();

        assertTrue(ChlorideConfig.player.fastSneak);
        // The addon config is written as JSON to ChlorideConfig.file(); the file is deleted at the
        // end so later tests do not read it.
        assertTrue(Files.readString(ChlorideConfig.file()).contains("\"fastSneak\": true"));
        // A scale of 75 is written to the game option as 0.75.
        assertEquals(0.75D, game.f_91066_.m_231925_().m_231551_());
        // Choosing ADAPTIVE sets adaptiveSync in the fullscreen settings.
        assertTrue(ChlorideConfig.fullscreen.adaptiveSync);
        // Once for the field of view, once for the vsync mode, which saves both configs.
        assertEquals(gameSaves + 2, game.f_91066_.saves);
        // The thread change is saved once to the addon storage, reloads the renderer once and
        // queues the restart message.
        assertEquals(4, SodiumClientMod.options().performance.chunkBuilderThreads);
        assertEquals(addonSaves + 1, SodiumOptionsStorage.saves);
        assertEquals(reloads + 1, game.f_91060_.reloads);
        assertEquals(List.of("sodium.console.game_restart"), Console.instance().messages.stream().map(Component::getString).toList());
        // After applying nothing is pending and the applied value equals the staged one.
        assertFalse(config.anyOptionChanged());
        assertEquals(true, sneak.getAppliedValue());
        Files.delete(ChlorideConfig.file());
    }

    /** Chosen in the settings, ADAPTIVE asks the probe where the game sets the window's vsync; with no GLFW initialised it answers no and vsync stays on. */
    @Test
    void adaptiveChosenInTheSettingsAsksTheProbeAndKeepsVsyncOn() throws Exception {
        // The private static field supported is reset to 0 by reflection; after mode ON it still
        // reads 0, so choosing ON alone does not probe.
        Field probed = AdaptiveSync.class.getDeclaredField("supported");
        probed.setAccessible(true);
        probed.setInt(null, 0);
        AdaptiveSync.mode(AdaptiveSync.Mode.ON);
        assertEquals(0, probed.getInt(null));

        var config = open();
        stateful(config, "chloride:vsyncMode").modifyValue(AdaptiveSync.Mode.ADAPTIVE);
        config.applyAllOptions();

        // The probe's answer is stored as -1; the field is set back to 0 so a later test probes
        // again.
        assertEquals(-1, probed.getInt(null));
        assertTrue(game.m_91268_().vsync);
        // Vsync on the window stays true while mode() still reports the chosen ADAPTIVE.
        assertEquals(AdaptiveSync.Mode.ADAPTIVE, AdaptiveSync.mode());
        probed.setInt(null, 0);
        Files.delete(ChlorideConfig.file());
    }

    @Test
    void anotherModsRulesHideReplaceOverlayInsertDropEmptyGroupsAndSwapPages() {
        var gamma = ResourceLocation.fromNamespaceAndPath("sodium", "general.gamma");
        other = b -> {
            var salty = SaltyConfigBuilder.of(b);
            salty.hideOption(ResourceLocation.parse("embeddium:leaves_quality"));
            // Hiding works on ids registered later in the same session: othermod:gone is added on
            // the mod's page below yet never appears, and its emptied group is dropped.
            salty.hideOption(ResourceLocation.parse("othermod:gone"));
            var mod = b.registerModOptions("othermod")
                .registerOptionReplacement(gamma, toggle(b, "othermod:gamma"))
                .registerOptionOverlay(ResourceLocation.parse("embeddium:chunk_update_threads"), toggle(b, "othermod:overlay").setEnabled(false));
            // The insertion lands right after chunk_update_threads, ahead of the addon's own
            // options on that page.
            OptionInsertions.after(ResourceLocation.parse("embeddium:chunk_update_threads"), toggle(b, "othermod:after"));
            mod.addPage(b.createOptionPage().setName(Component.m_237113_("Other"))
                .addOptionGroup(b.createOptionGroup().addOption(toggle(b, "othermod:gone")))
                .addOptionGroup(b.createOptionGroup().addOption(toggle(b, "othermod:kept"))));
            // replacePage finds the addon's page by its name component, so the player page ends up
            // holding only othermod:player.
            salty.replacePage("chloride", Component.m_237115_("chloride.player"), b.createOptionPage()
                .setName(Component.m_237115_("chloride.player"))
                .addOptionGroup(b.createOptionGroup().addOption(toggle(b, "othermod:player"))));
        };

        var config = open();

        var embeddium = mod(config, "embeddium");
        // The replacement takes gamma's place next to the vsync mode.
        assertEquals(List.of("chloride:vsyncMode", "othermod:gamma"), ids(embeddium.pages().get(0)));
        // The quality page stays in the list but holds nothing once leaves_quality is hidden.
        assertEquals(List.of(), ids(embeddium.pages().get(1)));
        assertEquals(List.of("embeddium:chunk_update_threads", "othermod:after", "chloride:leavesCulling", "chloride:lightUpdates"),
            ids(embeddium.pages().get(2)));
        assertFalse(find(config, "embeddium:chunk_update_threads").isEnabled());
        var page = mod(config, "othermod").pages().get(0);
        // The group whose only option was hidden is dropped, leaving one group.
        assertEquals(1, page.groups().size());
        assertEquals(List.of("othermod:kept"), ids(page));
        assertEquals(List.of("othermod:player"), ids(mod(config, "chloride").pages().get(1)));
    }

    @Test
    void anotherModsRulesOnThePluginsOwnOptionsCountInTheSameSession() {
        other = b -> {
            // Rules aimed at the plug-in's own options take effect in the same session that
            // registers them.
            SaltyConfigBuilder.of(b).hideOption(ResourceLocation.parse("chloride:overlayContrast"));
            OptionInsertions.after(ResourceLocation.parse("chloride:overlayScale"), toggle(b, "othermod:afterScale"));
        };

        var ids = ids(mod(open(), "chloride").pages().get(0));
        // Only the first three ids are compared: scale, then the inserted toggle, then the FPS
        // display mode.
        assertEquals(List.of("chloride:overlayScale", "othermod:afterScale", "chloride:fpsDisplayMode"), ids.subList(0, 3));
        assertFalse(ids.contains("chloride:overlayContrast"));
    }

    private static BooleanOptionBuilder toggle(ConfigBuilder b, String id) {
        // A one-element array gives the binding lambdas a shared mutable value; each toggle gets
        // its own array.
        boolean[] value = {false};
        return b.createBooleanOption(ResourceLocation.parse(id)).setName(Component.m_237113_(id)).setTooltip(Component.m_237113_(id))
            .setDefaultValue(false).setBinding(v -> value[0] = v, () -> value[0]);
    }

    @Test
    void aLockedOptionRefusesANewValueInTheAddonsOptionsAndThePlugins() {
        // An exact id and a pattern ending in *: chloride:fast* locks fastSneak, while
        // clearSpectator, which does not start with fast, stays enabled.
        ChlorideConfig.lockedOptions = new ArrayList<>(List.of("embeddium:brightness", "chloride:fast*"));
        var config = open();

        StatefulOption<Integer> brightness = stateful(config, "embeddium:brightness");
        StatefulOption<Boolean> sneak = stateful(config, "chloride:fastSneak");
        // Both changes are tried on locked options; after applying, the game brightness stays 0.5
        // and fastSneak stays false.
        brightness.modifyValue(80);
        sneak.modifyValue(true);
        config.applyAllOptions();

        assertFalse(brightness.isEnabled());
        assertFalse(sneak.isEnabled());
        assertEquals(0.5D, game.f_91066_.m_231927_().m_231551_());
        assertFalse(ChlorideConfig.player.fastSneak);
        assertTrue(find(config, "chloride:clearSpectator").isEnabled());
    }

    @Test
    void theSaltyBuilderCallsOfAnotherModAreSeenInTheNextSession() {
        // The array lets the text binding and the action both write the same value.
        String[] text = {"hello"};
        other = b -> {
            var salty = SaltyConfigBuilder.of(b);
            b.registerModOptions("othermod").addPage(b.createOptionPage().setName(Component.m_237113_("Salty"))
                .addOptionGroup(b.createOptionGroup()
                    .addOption(salty.createStringOption(ResourceLocation.parse("othermod:text")).setMaxLength(8)
                        .setName(Component.m_237113_("Text")).setTooltip(Component.m_237113_("tip"))
                        .setDefaultValue("").setBinding(v -> text[0] = v, () -> text[0]))
                    .addOption(salty.createIdentifierListOption(ResourceLocation.parse("othermod:ids"))
                        .setName(Component.m_237113_("Ids")).setTooltip(Component.m_237113_("tip"))
                        .setDefaultValue(List.of()).setBinding(v -> {}, List::of))
                    .addOption(salty.createChoiceOption(ResourceLocation.parse("othermod:choice")).setStyle(ChoiceOptionBuilder.Style.RADIO)
                        .setName(Component.m_237113_("Choice")).setTooltip(Component.m_237113_("tip")).setEntries(() -> List.of("a", "b"))
                        .setDefaultValue("a").setBinding(v -> {}, () -> "b"))
                    .addOption(salty.createDropdownEnumOption(ResourceLocation.parse("othermod:drop"), Overlay.FPSAlign.class)
                        .setName(Component.m_237113_("Drop")).setTooltip(Component.m_237113_("tip"))
                        .setDefaultValue(Overlay.FPSAlign.LEFT).setBinding(v -> {}, () -> Overlay.FPSAlign.RIGHT))
                    .addOption(salty.createActionOption(ResourceLocation.parse("othermod:action")).setAction(() -> text[0] = "acted")
                        .setName(Component.m_237113_("Act")).setTooltip(Component.m_237113_("tip")))));
        };

        var config = open();

        assertEquals(List.of("othermod:text", "othermod:ids", "othermod:choice", "othermod:drop", "othermod:action"),
            ids(mod(config, "othermod").pages().get(0)));
        // SaltyOptions.get looks the option up by id outside the Config; setting a value there and
        // calling applyAll writes through the binding.
        SaltyOption.Text option = (SaltyOption.Text) SaltyOptions.get(ResourceLocation.parse("othermod:text"));
        // The limit given with setMaxLength is kept on the option.
        assertEquals(8, option.maxLength);
        option.value("bye");
        SaltyOptions.applyAll();
        assertEquals("bye", text[0]);
        assertTrue(((SaltyOption.Choices) SaltyOptions.get(ResourceLocation.parse("othermod:choice"))).radio());
        // The dropdown enum is marked as a dropdown in SaltyOptions and still appears in the
        // Config as an EnumOption.
        assertTrue(SaltyOptions.dropdown(ResourceLocation.parse("othermod:drop")));
        assertInstanceOf(EnumOption.class, find(config, "othermod:drop"));
        ((SaltyAction) SaltyOptions.get(ResourceLocation.parse("othermod:action"))).run();
        // Running the action wrote "acted" through the lambda given to setAction.
        assertEquals("acted", text[0]);
    }

    @Test
    void anEnabledProviderFollowsTheOptionItReadsThroughTheSessionState() {
        var config = open();
        var engine = find(config, "chloride:overlayEngine");
        // The engine option is disabled while the system mode is at its starting value.
        assertFalse(engine.isEnabled());

        stateful(config, "chloride:fpsDisplaySystemMode").modifyValue(Overlay.FPSDetails.GPU);
        // It turns enabled right after modifyValue, with nothing applied, so the provider reads
        // the staged value; the total memory option stays disabled under GPU.
        assertTrue(engine.isEnabled());
        assertFalse(find(config, "chloride:overlayTotalMemory").isEnabled());

        stateful(config, "chloride:fpsDisplaySystemMode").modifyValue(Overlay.FPSDetails.OFF);
        assertFalse(engine.isEnabled());
    }
}
