/*
 * Base for every declared option, keyed by its id; it routes dropped files to an optional handler
 * and supplies no-op change, reset, apply and undo hooks that value options override and
 * SaltyOptions drives in bulk.
 */
package me.elrevan.chloride.impl.sodium.salty;

import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import me.elrevan.chloride.forge.sodium.api.config.StorageEventHandler;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/** A declared Sodium option. Carries the opt-in capabilities the builder enabled. */
public abstract class SaltyEntry {

    /**
     * Public and final because SaltyOptions keys its registry of entries by it.
     */
    public final ResourceLocation id;

    /**
     * Null when the builder set no file-drop handler; drop then reports the drop as unhandled.
     */
    private final Consumer<List<Path>> fileDrop;

    SaltyEntry(ResourceLocation id, @Nullable Consumer<List<Path>> fileDrop) {
        this.id = id;
        this.fileDrop = fileDrop;
    }

    /** Whether the option has changes waiting to be applied. Options without a value never do. */
    public boolean changed() { return false; }

    /** Resets the draft to the builder's fallback. A no-op for options that hold no value. */
    public void reset() { }

    /** Routes files dropped on the option. Returns {@code false} when unhandled. */
    public boolean drop(List<Path> paths) {
        if (this.fileDrop == null) return false;
        this.fileDrop.accept(paths);
        return true;
    }

    /** Persists the draft and refreshes the committed value, or {@code null} when unchanged. */
    @Nullable
    StorageEventHandler apply() { return null; }

    /** Discards the draft. */
    void undo() { }
}
