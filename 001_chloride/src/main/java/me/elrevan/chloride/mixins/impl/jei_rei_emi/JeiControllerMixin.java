/*
 * Forces JEI's hide-when-not-searching check to report true whenever Chloride's hideJREMI option
 * is set, and leaves JEI's own setting in effect otherwise. The target is named by string, and the
 * mixin is marked pseudo and optional, so a missing JEI does not break loading.
 */
package me.elrevan.chloride.mixins.impl.jei_rei_emi;

import com.llamalad7.mixinextras.injector.ModifyExpressionValue;

import me.elrevan.chloride.ChlorideConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;

/**
 * Makes JEI hide its list when not searching if Chloride's config asks for it.
 */
@Mixin(targets = "mezz/jei/gui/overlay/IngredientListOverlayController", remap = false)
@Pseudo
public class JeiControllerMixin {
    @ModifyExpressionValue(
            method = "isListHiddenWhenNotSearching",
            at = @At(value = "INVOKE", target = "Lmezz/jei/gui/overlay/IngredientListOverlayController$Config;isHideIngredientsWhenNotSearchingEnabled()Z"),
            require = 0,
            expect = 0
    )
    private boolean modify$hideWhenNotSearching(boolean original) {
        // OR keeps a true from JEI's own setting; only a false from JEI can be flipped by the
        // config.
        return original || ChlorideConfig.ui.hideJREMI;
    }
}
