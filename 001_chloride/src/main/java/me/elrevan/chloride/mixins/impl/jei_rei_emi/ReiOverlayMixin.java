/*
 * Wraps each widget render call in REI's screen overlay. With hideJREMI on and REI's search text
 * empty, the entry list widget is not drawn, and a translated hint is drawn at its centre unless
 * hideJREMIHint is set. Other widgets pass straight through to the original render. As in the JEI
 * mixin, any exception latches a static flag that restores normal rendering for the rest of the
 * run.
 */
package me.elrevan.chloride.mixins.impl.jei_rei_emi;

import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.llamalad7.mixinextras.injector.wrapoperation.WrapOperation;

import me.shedaniel.math.Rectangle;
import me.shedaniel.rei.api.client.gui.widgets.Widget;
import me.shedaniel.rei.impl.client.REIRuntimeImpl;
import me.shedaniel.rei.impl.client.gui.ScreenOverlayImpl;
import me.shedaniel.rei.impl.client.gui.widget.entrylist.EntryListWidget;
import me.elrevan.chloride.Chloride;
import me.elrevan.chloride.ChlorideConfig;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Hide REI item list until search is not blank; draw a hint message instead
 */
@Mixin(value = ScreenOverlayImpl.class, priority = 500, remap = false)
@Pseudo
public class ReiOverlayMixin {
    @Unique private static final Marker chloride$IT = MarkerManager.getMarker("JREMI");
    @Unique private static boolean chloride$failed;

    @WrapOperation(
            method = "renderWidgets",
            at = @At(value = "INVOKE", target = "Lme/shedaniel/rei/api/client/gui/widgets/Widget;method_25394(Lnet/minecraft/class_332;IIF)V"),
            require = 0,
            expect = 0
    )
    private void redirect$rendering(Widget instance, class_332 graphics, int mouseX, int mouseY, float deltaTick, Operation<Void> original) {
        if (!ChlorideConfig.ui.hideJREMI || chloride$failed) {
            original.call(instance, graphics, mouseX, mouseY, deltaTick);
            return;
        }
        try {
            // This uses isEmpty, so whitespace-only text counts as a search and shows the list,
            // unlike the JEI check, which uses isBlank.
            if (instance instanceof EntryListWidget widget && REIRuntimeImpl.getSearchField().getText().isEmpty()) {
                if (!ChlorideConfig.ui.hideJREMIHint) {
                    Rectangle bounds = widget.getBounds();
                    graphics.method_27534(class_310.method_1551().field_1772, class_2561.method_43471("chloride.jei.message"), bounds.getCenterX(), bounds.getCenterY(), 0xFFFFFFFF);
                }
                // Returning without calling original is what hides the list.
                return;
            }
        } catch (Throwable e) {
            chloride$failed = true;
            Chloride.LOGGER.warn(chloride$IT, "Failed to hide the REI list, it stays visible", e);
        }
        // Reached for non-list widgets, for non-empty searches and after a failure, so the widget
        // renders in all those cases.
        original.call(instance, graphics, mouseX, mouseY, deltaTick);
    }
}
