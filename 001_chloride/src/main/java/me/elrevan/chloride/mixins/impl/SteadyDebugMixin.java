/*
 * Throttles DebugScreenOverlay's text. With the steady option on, the game lines, system lines and
 * picked targets are recomputed only once per interval and reused in between. chloride$schedule
 * decides whether the current frame refreshes and stores that decision in chloride$refresh, and
 * the wrappers below read that flag as last set. With steady off, schedule always reports a
 * refresh, and the two list wrappers pass straight through.
 */
package me.elrevan.chloride.mixins.impl;

import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import java.util.ArrayList;
import java.util.List;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.api.ISteadyDebug;

import net.minecraft.Util;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.HitResult;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = DebugScreenOverlay.class, priority = 1100)
public class SteadyDebugMixin implements ISteadyDebug {
    @Shadow private HitResult f_94032_;
    @Shadow private HitResult f_94033_;
    /**
     * At 20 ticks a second, one tick is 50 ms, so the configured interval counts ticks; for
     * example, an interval of 10 means 500 ms.
     */
    @Unique private static final long chloride$TICK_MS = 1000L / 20L;

    @Unique private List<String> chloride$game;
    @Unique private List<String> chloride$system;
    @Unique private long chloride$refreshedMs;
    /**
     * Starts true so that render picks real targets until chloride$schedule has run.
     */
    @Unique private boolean chloride$refresh = true;

    @Override public boolean chloride$schedule() {
        if (!ChlorideConfig.ui.debug.steady) {
            chloride$refresh = true;
            return true;
        }

        long now = Util.m_137550_();
        // Refreshes when either cache is empty or the elapsed time reaches interval × 50 ms; for
        // example, with interval 20, last refreshed at 1000 and now at 2000, 1000 ≥ 1000, so it
        // refreshes.
        chloride$refresh = chloride$game == null
                || chloride$system == null
                || now - chloride$refreshedMs >= ChlorideConfig.ui.debug.interval * chloride$TICK_MS;
        if (chloride$refresh) chloride$refreshedMs = now;
        return chloride$refresh;
    }

    // Between refreshes, reuse the previously picked targets
    @WrapOperation(method = "render", at = @At(value = "INVOKE", target = "Lnet/minecraft/world/entity/Entity;pick(DFZ)Lnet/minecraft/world/phys/HitResult;"))
    private HitResult wrap$pickTarget(Entity entity, double distance, float partialTick, boolean fluids, Operation<HitResult> original) {
        if (chloride$refresh) return original.call(entity, distance, partialTick, fluids);
        // Returns the stored field that matches the fluids argument instead of picking again.
        return fluids ? f_94033_ : f_94032_;
    }

    @WrapMethod(method = "getGameInformation")
    private List<String> wrap$collectGame(Operation<List<String>> original) {
        if (!ChlorideConfig.ui.debug.steady) return original.call();
        // The null check covers the first steady frame, or a refresh flag left over from the
        // steady-off path.
        if (chloride$refresh || chloride$game == null) chloride$game = original.call();
        // A copy is returned so changes to the list made later do not alter the cached lines.
        return new ArrayList<>(chloride$game);
    }

    @WrapMethod(method = "getSystemInformation")
    private List<String> wrap$collectSystem(Operation<List<String>> original) {
        if (!ChlorideConfig.ui.debug.steady) return original.call();
        if (chloride$refresh || chloride$system == null) chloride$system = original.call();
        return new ArrayList<>(chloride$system);
    }
}
