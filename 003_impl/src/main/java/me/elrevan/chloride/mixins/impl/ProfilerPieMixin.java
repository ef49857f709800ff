/*
 * Lets a config flag show the profiler pie chart outside the usual debug-screen condition. In the
 * game loop, the check on whether the profiler chart is shown is wrapped so the flag also makes it
 * true. The nested mixin on DebugScreenOverlay then draws the chart itself at the start of each
 * render while the flag is set. Both parts read the same flag on every call, so they switch on and
 * off together.
 */
package me.elrevan.chloride.mixins.impl;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.DebugScreenOverlay;
import net.minecraft.client.gui.components.debugchart.ProfilerPieChart;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Minecraft.class)
public class ProfilerPieMixin {
    @WrapOperation(
            method = "run",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/client/gui/components/DebugScreenOverlay;showProfilerChart()Z"
            )
    )
    private boolean chloride$profilerPie(DebugScreenOverlay instance, Operation<Boolean> original) {
        // The original check is evaluated first, and the flag matters only when it returns false.
        // With the flag off, the result is exactly the original one.
        return original.call(instance) || ChlorideConfig.ui.profilerPie;
    }

    @Mixin(DebugScreenOverlay.class)
    public static class ChartMixin {
        @Shadow @Final private Minecraft minecraft;
        @Shadow @Final private ProfilerPieChart profilerPieChart;

        @Inject(
                method = "render",
                at = @At("HEAD")
        )
        private void inject$drawChart(GuiGraphics graphics, CallbackInfo ci) {
            // The chart is drawn only when the flag is on, no debug entries are enabled, and game
            // loading has finished; otherwise render continues untouched.
            if (!ChlorideConfig.ui.profilerPie || !minecraft.debugEntries.getCurrentlyEnabled().isEmpty() || !minecraft.isGameLoadFinished()) return;
            // A hidden GUI suppresses the chart only when no screen is open; with a screen open it
            // is still drawn.
            if (minecraft.options.hideGui && minecraft.screen == null) return;

            // A new stratum is started before the chart is drawn, and the bottom offset is set to
            // 10 on every call, before each render.
            graphics.nextStratum();
            profilerPieChart.setBottomOffset(10);
            this.profilerPieChart.render(graphics);
        }
    }
}
