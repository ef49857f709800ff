/*
 * Suppresses JEI's ingredient overlay while the search field text is blank and hideJREMI is on,
 * and draws a translated hint instead. Every hook goes through chloride$hidden, which reads the
 * shadowed searchField. Draw calls for the grid contents and background are skipped, and
 * isListDisplayed and isBackgroundEnabled results are forced false, so tooltips, hover lookups,
 * visible ingredients and page buttons take their no-list paths. Injections use require = 0 and
 * expect = 0, so targets absent from the installed JEI are skipped without error. One failure
 * reading the field turns hiding off for the rest of the run.
 */
package me.elrevan.chloride.mixins.impl.jei_rei_emi;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;
import com.llamalad7.mixinextras.injector.v2.WrapWithCondition;

import me.elrevan.chloride.Chloride;
import me.elrevan.chloride.ChlorideConfig;

import mezz.jei.gui.input.GuiTextFieldFilter;
import mezz.jei.gui.overlay.IngredientListOverlay;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.apache.logging.log4j.Marker;
import org.apache.logging.log4j.MarkerManager;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Coerce;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Hide JEI grid while the search is blank, and draw "search to show" message instead.
 */
@Mixin(value = IngredientListOverlay.class, remap = false)
@Pseudo
public class JeiOverlayMixin {
    /**
     * Has the same name as the REI mixin's marker, so warnings from both can be filtered together.
     */
    @Unique private static final Marker chloride$IT = MarkerManager.getMarker("JREMI");
    /**
     * Static, so one failure turns hiding off for every overlay instance; nothing here ever clears
     * it.
     */
    @Unique private static boolean chloride$failed;

    /**
     * Its text decides the hidden state, and its position places the hint.
     */
    @Shadow @Final private GuiTextFieldFilter searchField;

    /* Make JEI not draw grid contents when we think it should be hidden. */
    @WrapWithCondition(
            method = { "drawScreen", "drawForeground" },
            at = {
                @At(value = "INVOKE", target = "Lmezz/jei/gui/overlay/IngredientGridWithNavigation;draw(Lnet/minecraft/class_310;Lnet/minecraft/class_332;IIF)V"),
                @At(value = "INVOKE", target = "Lmezz/jei/gui/overlay/IIngredientListOverlayContents;draw(Lnet/minecraft/class_310;Lnet/minecraft/class_332;IIF)V"),
                @At(value = "INVOKE", target = "Lmezz/jei/gui/overlay/ingredients/IIngredientListOverlayContents;drawForeground(Lnet/minecraft/class_310;Lnet/minecraft/class_332;IIF)V")
            },
            require = 0,
            expect = 0
    )
    private boolean wrap$drawGrid(@Coerce Object contents, class_310 minecraft, class_332 graphics, int mouseX, int mouseY, float partialTicks) {
        // False skips the wrapped draw call; whichever of the listed targets exists in the
        // installed JEI is the one matched.
        return !chloride$hidden();
    }

    /* Same for the grid background. */
    @WrapWithCondition(
            method = "drawBackground",
            at = @At(value = "INVOKE", target = "Lmezz/jei/gui/overlay/ingredients/IIngredientListOverlayContents;drawBackground(Lnet/minecraft/class_332;)V"),
            require = 0,
            expect = 0
    )
    private boolean wrap$drawGridBackground(@Coerce Object contents, class_332 graphics) {
        return !chloride$hidden();
    }

    /* Make JEI think background should not be drawn. */
    @ModifyExpressionValue(
            method = "drawBackground",
            at = {
                @At(value = "INVOKE", target = "Lmezz/jei/gui/overlay/ingredients/IIngredientListOverlayContents;isBackgroundEnabled()Z"),
                @At(value = "INVOKE", target = "Lmezz/jei/gui/overlay/ingredients/IIngredientGridView;isBackgroundEnabled()Z")
            },
            require = 0,
            expect = 0
    )
    private boolean modify$gridBackgroundEnabled(boolean original) {
        // AND keeps a disabled background disabled; hiding can only turn it off, never on.
        return original && !chloride$hidden();
    }

    /* Pretend no list is being displayed. */
    @ModifyExpressionValue(
            method = {
                "drawTooltips",
                "drawOnForeground",
                "getIngredientUnderMouse*",
                "getDraggableIngredientUnderMouse",
                "getVisibleIngredients",
                "getNextButton",
                "getBackButton"
            },
            at = @At(value = "INVOKE", target = "Lmezz/jei/gui/overlay/IngredientListOverlay;isListDisplayed()Z"),
            require = 0,
            expect = 0
    )
    private boolean modify$gridDisplayed(boolean original) {
        // Reported false while hidden, so each listed method takes the same branch it would take
        // when JEI shows no list.
        return original && !chloride$hidden();
    }

    /* Draw the hint when the list is hidden. */
    @Inject(
            method = { "drawScreen", "drawForeground" },
            at = {
                @At(value = "INVOKE", target = "Lmezz/jei/gui/input/GuiTextFieldFilter;method_48579(Lnet/minecraft/class_332;IIF)V"),
                @At(value = "INVOKE", target = "Lmezz/jei/gui/input/GuiTextFieldFilter;drawForeground(Lnet/minecraft/class_332;IIF)V")
            },
            require = 0,
            expect = 0
    )
    private void inject$drawHint(class_310 minecraft, class_332 graphics, int mouseX, int mouseY, float partialTicks, CallbackInfo ci) {
        // This option only suppresses the message; the grid stays hidden regardless.
        if (ChlorideConfig.ui.hideJREMIHint) return;

        if (chloride$hidden()) {
            // For example, method_46426 = 100 and method_25368 = 160 give x = 180; integer
            // division floors odd values. The colour 0xFFFFFFFF is opaque white.
            graphics.method_27534(
                    minecraft.field_1772,
                    class_2561.method_43471("chloride.jei.message"),
                    searchField.method_46426() + (searchField.method_25368() / 2),
                    graphics.method_51443() / 2,
                    0xFFFFFFFF
            );
        }
    }

    /**
     * True only when hideJREMI is on, no earlier failure occurred and the field's method_1882
     * string is blank, meaning empty or whitespace only.
     */
    @Unique
    private boolean chloride$hidden() {
        if (!ChlorideConfig.ui.hideJREMI || chloride$failed) return false;
        try {
            return searchField.method_1882().isBlank();
        } catch (Throwable e) {
            // Any Throwable, including linkage errors from a different JEI build, latches the
            // flag. The warning is therefore logged once, and later calls return false without
            // touching the field.
            chloride$failed = true;
            Chloride.LOGGER.warn(chloride$IT, "Failed to hide the JEI list, it stays visible", e);
            return false;
        }
    }
}
