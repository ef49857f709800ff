/*
 * Exercises the settings code shared with the addon's other generation. A static listener on
 * OptionGUIConstructionEvent.BUS adds a page of two boolean options with no ids of their own, but
 * only while adding is set. Building SodiumOptionsGUI fires the listener, and the page then
 * appears in ConfigManager.CONFIG. The first test locks one of those options by the id the session
 * gave it and checks that it keeps its value through applyAllOptions. The second checks that
 * VideoSettingsScreen.createScreen returns either the chosen styled screen or a Sodium screen
 * whose search bar makes room for a style switch button.
 */
package me.elrevan.chloride.test.othergeneration;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.ImmutableList;

import java.util.ArrayList;
import java.util.List;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.forge.sodium.client.config.ConfigManager;
import me.elrevan.chloride.forge.sodium.client.config.structure.StatefulOption;
import me.elrevan.chloride.impl.SettingsScreens;
import me.elrevan.chloride.impl.sodium.controls.StyleSwitchButton;
import me.elrevan.chloride.impl.sodium.screens.ChlorideSettingsScreen;
import me.elrevan.chloride.impl.sodium.salty.SaltyOptions;
import me.elrevan.chloride.test.TestGame;
import me.jellysquid.mods.sodium.client.gui.SodiumOptionsGUI;
import me.jellysquid.mods.sodium.client.gui.options.OptionGroup;
import me.jellysquid.mods.sodium.client.gui.options.OptionImpl;
import me.jellysquid.mods.sodium.client.gui.options.OptionPage;
import me.jellysquid.mods.sodium.client.gui.options.control.TickBoxControl;

import net.caffeinemc.mods.sodium.client.gui.VideoSettingsScreen;
import net.caffeinemc.mods.sodium.client.util.Dim2i;
import net.minecraft.class_2561;
import net.minecraft.class_437;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

import org.embeddedt.embeddium.api.OptionGUIConstructionEvent;
import org.embeddedt.embeddium.client.gui.options.OptionIdentifier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** The settings mixins written for the addon's other generation, where this version joins them. */
class OtherGenerationTest {
    /** Values of the two id-less toggles another mod adds while {@link #adding}. */
    private static final boolean[] VALUES = new boolean[2];
    /**
     * Gate for the listener. The bus keeps the listener for the whole run, so a test that leaves
     * adding false builds the GUI without the extra page.
     */
    private static boolean adding;

    static {
        OptionGUIConstructionEvent.BUS.addListener(event -> {
            if (!adding) return;
            var group = OptionGroup.createBuilder();
            for (int i = 0; i < VALUES.length; i++) {
                // Copy of the loop index for the binding lambdas, which need an effectively final
                // value.
                int index = i;
                // Each binding reads and writes its own slot of VALUES, so the test can see which
                // option was applied.
                group.add(OptionImpl.createBuilder(boolean.class, new ConfigManager.Storage(() -> {}))
                    .setName(Component.m_237113_("Toggle " + i)).setTooltip(Component.m_237113_("tip"))
                    .setBinding((data, value) -> VALUES[index] = value, data -> VALUES[index])
                    .setControl(TickBoxControl::new).build());
            }
            event.addPage(new OptionPage(OptionIdentifier.create("othermod", "page"), Component.m_237113_("Other"), ImmutableList.of(group.build())));
        });
    }

    private Minecraft game;

    @BeforeEach
    void setUp() {
        game = TestGame.fresh();
    }

    @AfterEach
    void tearDown() {
        game.m_91152_(null);
        adding = false;
        // Reset, so the listener stays silent and both values start false in the next test.
        VALUES[0] = VALUES[1] = false;
    }

    @SuppressWarnings("unchecked")
    private static StatefulOption<Boolean> option(String id) {
        // Walks every mod, page, group and option and returns the first whose SaltyOptions.id
        // matches, throwing if none does. The unchecked cast holds only because the options looked
        // up here are booleans.
        for (var mod : ConfigManager.CONFIG.getModOptions()) for (var page : mod.pages()) for (var group : page.groups())
            for (var option : group.options()) if (SaltyOptions.id(option).toString().equals(id)) return (StatefulOption<Boolean>) option;
        throw new AssertionError("no option " + id);
    }

    @Test
    void anOptionLockedByTheIdTheSessionGaveItRefusesANewValue() {
        // The addon's own option knows no id here, so only the session's option structure can hold the lock.
        ChlorideConfig.lockedOptions = new ArrayList<>(List.of("othermod:unnamed/0"));
        adding = true;
        new SodiumOptionsGUI(null);
        // The session names the listener's id-less options by position: unnamed/0 for the first
        // and unnamed/1 for the second.
        var locked = option("othermod:unnamed/0");
        var free = option("othermod:unnamed/1");

        locked.modifyValue(true);
        free.modifyValue(true);
        // The locked option refuses modifyValue, so it reports no change, while the free one does.
        assertFalse(locked.hasChanged());
        ConfigManager.CONFIG.applyAllOptions();

        assertFalse(locked.getAppliedValue());
        // Only the free option's binding was written during apply, so VALUES reads false, true.
        assertEquals(List.of(false, true), List.of(VALUES[0], VALUES[1]));
        assertTrue(free.getAppliedValue());
    }

    @Test
    void theNewerAddonsScreenGivesWayToTheChosenStyleOrShowsTheStyleButtonLeftOfItsSearchBar() {
        var options = new class_437(class_2561.method_43470("Options")) {};
        ChlorideConfig.ui.settingsScreen = SettingsScreens.Style.CHLORIDE;
        // With CHLORIDE chosen, createScreen returns the styled screen and keeps options as the
        // screen to go back to.
        var styled = assertInstanceOf(ChlorideSettingsScreen.class, VideoSettingsScreen.createScreen(options, null));
        assertSame(options, styled.previousScreen());

        ChlorideConfig.ui.settingsScreen = SettingsScreens.Style.SODIUM;
        var screen = assertInstanceOf(VideoSettingsScreen.class, VideoSettingsScreen.createScreen(options, null));
        game.m_91152_(screen);

        // The bar gives up its left 25 px (the 20 px button and a 5 px gap), in its width on each update as well.
        int width = screen.field_22789 - 20 - 25;
        // The bar now starts at x 35. Its width is the screen width less the 20 it already left
        // out and the 25 given to the button and the gap.
        assertEquals(new Dim2i(35, 10, width, 20), screen.getSearchWidget().getDimensions());
        assertEquals(width, screen.getSearchWidget().getWidth());
        // The style button is the screen's first child, at 10,10 and 20 by 20, measured in the
        // addon's own Dim2i type.
        var button = assertInstanceOf(StyleSwitchButton.class, screen.m_6702_().get(0));
        assertEquals(new me.elrevan.chloride.forge.sodium.client.util.Dim2i(10, 10, 20, 20), button.getDimensions());

        // A click at 15,15 lands inside the button. It opens the styled screen with the same
        // parent in game.f_91080_ and saves CHLORIDE as the style.
        assertTrue(button.m_6375_(15, 15, 0));
        assertSame(options, assertInstanceOf(ChlorideSettingsScreen.class, game.f_91080_).previousScreen());
        assertEquals(SettingsScreens.Style.CHLORIDE, ChlorideConfig.ui.settingsScreen);
    }
}
