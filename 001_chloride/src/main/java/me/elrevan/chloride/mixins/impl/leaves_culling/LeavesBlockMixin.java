/*
 * Hides the face between two touching blocks of the same leaves type by widening the result of
 * LeavesBlock's skipRendering, while keeping any face the earlier result already skipped.
 */
package me.elrevan.chloride.mixins.impl.leaves_culling;

import com.llamalad7.mixinextras.injector.ModifyReturnValue;

import me.elrevan.chloride.ChlorideConfig;
import me.elrevan.chloride.impl.LeavesCulling;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;

@Mixin(value = LeavesBlock.class, priority = 1100) // Apply above Sodium
public class LeavesBlockMixin extends Block {
    /**
     * Present only because the mixin extends Block, whose constructor takes the properties.
     */
    public LeavesBlockMixin(BlockBehaviour.Properties pProperties) {
        super(pProperties);
    }

    /**
     * Both names are targeted with remapping off so either one matches. A face is skipped when the
     * earlier result skipped it, or when culling is not OFF and m_60734_ of the neighbour is this
     * same block instance, so two different leaves blocks still show the face between them.
     */
    @ModifyReturnValue(method = {"skipRendering", "m_6104_"}, remap = false, at = @At(value = "RETURN"))
    private boolean chloride$cullLeaves(boolean sodiumReturned, BlockState state, BlockState neighbourState, Direction facing) {
        return sodiumReturned || ChlorideConfig.world.leavesCulling != LeavesCulling.Mode.OFF && neighbourState.m_60734_() == this;
    }
}
