/*
 * Declared option that holds no value and runs a caller-supplied Runnable under a button label
 * instead; it inherits file-drop routing and the no-op change, reset, apply and undo hooks from
 * SaltyEntry.
 */
package me.elrevan.chloride.impl.sodium.salty;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/** An action option: owns its behaviour, no storage of its own. */
public final class SaltyAction extends SaltyEntry {

    private final Component label;
    private final Runnable action;

    SaltyAction(ResourceLocation id, @Nullable Consumer<List<Path>> fileDrop, Component label, Runnable action) {
        super(id, fileDrop);
        this.label = label;
        this.action = action;
    }

    public Component label() { return this.label; }

    public void run() { this.action.run(); }
}
