/*
 * Checks the particle switches in ChlorideConfig.particles. Rain rendering needs both the rain
 * switch and the weather switch. Block destroy and cracking effects each have their own switch.
 * Particle types disabled by id through Particles.toggle are not created by the engine. The
 * firework starter stops while its id is in the disabled list. Each test counts what actually ran,
 * such as rendered, effects, particles or balls, after a series of calls with different settings.
 */
package me.elrevan.chloride.test.world;

import static org.junit.jupiter.api.Assertions.*;

import it.unimi.dsi.fastutil.ints.IntList;

import java.util.List;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.Particles;
import me.elrevan.chloride.test.TestGame;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2398;
import net.minecraft.class_2960;
import net.minecraft.class_638;
import net.minecraft.class_677;
import net.minecraft.class_702;
import net.minecraft.class_9976;

import org.junit.jupiter.api.Test;

class ParticlesTest {
    private static final class_2960 RAIN = class_2960.method_60656("rain");

    @Test
    void rainIsDrawnOnlyWithRainAndWeatherOn() {
        TestGame.fresh();
        class_9976 weather = new class_9976();
        // Three passes run: with defaults, with rain off, and with rain on but weather off. A
        // rendered count of 1 shows that only the first pass drew.
        weather.method_62315();
        ChlorideConfig.particles.rain = false;
        weather.method_62315();
        ChlorideConfig.particles.rain = true;
        ChlorideConfig.world.weather.enabled = false;
        weather.method_62315();
        assertEquals(1, weather.rendered);
    }

    @Test
    void blockDestroyAndCrackingParticlesHaveTheirOwnSwitches() {
        TestGame.fresh();
        class_638 level = new class_638();
        class_2338 pos = new class_2338(1, 2, 3);
        level.method_31595(pos, null);
        level.method_74254(pos, class_2350.field_11036);
        ChlorideConfig.particles.blockDestroyed = false;
        level.method_31595(pos, null);
        level.method_74254(pos, class_2350.field_11036);
        ChlorideConfig.particles.blockCracking = false;
        level.method_74254(pos, class_2350.field_11036);
        // Traced: the destroy effect is recorded once, as "destroy 2", and the crack effect twice,
        // once with defaults and once after only the destroy switch went off. The last call, with
        // cracking off, adds nothing.
        assertEquals(List.of("destroy 2", "crack field_11036", "crack field_11036"), level.effects);
    }

    @Test
    void aParticleTypeDisabledByIdIsNotCreatedUntilEnabledAgain() {
        TestGame.fresh();
        class_702 engine = new class_702();
        assertNotNull(engine.method_3056(class_2398.field_11242, 0, 0, 0, 0, 0, 0));
        var before = ChlorideConfig.particles.disabled;
        Particles.toggle(RAIN, false);
        // toggle replaces the list instead of changing it in place; keeping the old reference is
        // what proves this.
        assertNotSame(before, ChlorideConfig.particles.disabled, "a new list is stored");
        assertTrue(Particles.disabled(RAIN));
        assertNull(engine.method_3056(class_2398.field_11242, 0, 0, 0, 0, 0, 0));
        // field_11248 is not in the disabled list, so it is still created while the other type is
        // blocked.
        assertNotNull(engine.method_3056(class_2398.field_11248, 0, 0, 0, 0, 0, 0), "other types still come");
        Particles.toggle(RAIN, true);
        // Re-enabling the only disabled id leaves an empty list, not null.
        assertEquals(List.of(), ChlorideConfig.particles.disabled);
        assertNotNull(engine.method_3056(class_2398.field_11242, 0, 0, 0, 0, 0, 0));
        // Three particles exist: the first call, the other type, and the call after re-enabling.
        // The blocked call added none.
        assertEquals(3, engine.particles.size());
    }

    @Test
    void theFireworkStarterStopsWhileFireworkParticlesAreDisabled() {
        TestGame.fresh();
        class_677.class_681 starter = new class_677.class_681();
        starter.method_3030(0, 0, 0, 0, 0, 0, IntList.of(1), IntList.of(), false, false);
        // The list is assigned directly, not through toggle, so the starter must read the current
        // list on each call.
        ChlorideConfig.particles.disabled = List.of(class_2960.method_60656("firework"));
        starter.method_3030(0, 0, 0, 0, 0, 0, IntList.of(1), IntList.of(), false, false);
        // balls stays at 1: only the first call, made before the id was disabled, started an
        // explosion.
        assertEquals(1, starter.balls);
    }
}
