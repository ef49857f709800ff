/*
 * Value options keep three values: the fallback from the builder, the committed value last read
 * from the load supplier, and a pending draft that edits change. Edits touch only the draft. Apply
 * writes a copy through save, reads the committed value back through load and re-seeds the draft,
 * while undo re-reads and discards the draft. A locked option ignores edits and resets and never
 * reports changes, so apply skips it. Subclasses differ only in how they copy values and in extra
 * display data.
 */
package me.elrevan.chloride.impl.sodium.salty;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.function.Consumer;
import java.util.function.Supplier;

import me.elrevan.chloride.forge.sodium.api.config.StorageEventHandler;

import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/** Declared value option: owns a draft, committed value, and fallback. */
public abstract class SaltyOption<V> extends SaltyEntry {

    private final StorageEventHandler storage;
    private final Consumer<V> save;
    private final Supplier<V> load;
    private final V fallback;

    /**
     * Read once at construction, so ids locked in SaltyOptions after the option is built do not
     * affect it.
     */
    private final boolean locked;

    private V applied;
    private V pending;

    private SaltyOption(ResourceLocation id, @Nullable Consumer<List<Path>> fileDrop,
                        @Nullable StorageEventHandler storage,
                        Consumer<V> save, Supplier<V> load, V fallback) {
        super(id, fileDrop);
        this.storage = storage;
        this.save = save;
        this.load = load;
        this.fallback = fallback;
        this.locked = SaltyOptions.locked(id);
        // Seeds applied and pending from the loaded value; this runs before subclass constructors,
        // so copy must not read subclass fields.
        undo();
    }

    public V value() { return this.pending; }
    public void value(V value) { if (this.locked) return; this.pending = value; }

    public boolean appliedDefault() { return Objects.equals(this.applied, this.fallback); }
    public void restore() { this.pending = copy(this.applied); }
    /**
     * Compares with Objects.equals, so a list draft equal in content to the committed list counts
     * as unchanged.
     */
    @Override
    public boolean changed() { return !this.locked && !Objects.equals(this.pending, this.applied); }

    @Override
    public void reset() { if (this.locked) return; this.pending = copy(this.fallback); }

    @Override
    @Nullable
    StorageEventHandler apply() {
        if (!this.changed()) return null;
        this.save.accept(copy(this.pending));      // hand the world its own copy, not our draft
        // Reads back through load rather than reusing the draft, so the committed value is
        // whatever the save consumer actually stored.
        this.applied = copy(this.load.get());      // commit
        this.pending = copy(this.applied);         // re-seed the draft
        // May be null when no storage handler was set, in which case applyAll fires nothing for
        // this option.
        return this.storage;
    }

    @Override
    void undo() {
        this.applied = copy(this.load.get());
        this.pending = copy(this.applied);
    }

    /** Unique copy of {@code value}, so the draft, the committed value, and the world never alias. */
    protected abstract V copy(V value);

    public static final class Text extends SaltyOption<String> {
        public final int maxLength;

        Text(ResourceLocation id, Consumer<List<Path>> fileDrop, StorageEventHandler storage,
             Consumer<String> save, Supplier<String> load, String fallback, int maxLength) {
            super(id, fileDrop, storage, save, load, fallback);
            this.maxLength = maxLength;
        }

        /**
         * Strings are immutable, so returning the same instance already keeps the values from
         * aliasing.
         */
        @Override
        protected String copy(String value) { return value; }
    }

    public static final class Choices extends SaltyOption<String> {
        private final Supplier<List<String>> entries;
        private final boolean radio;

        Choices(ResourceLocation id, Consumer<List<Path>> fileDrop, StorageEventHandler storage,
                Consumer<String> save, Supplier<String> load, String fallback,
                Supplier<List<String>> entries, boolean radio) {
            super(id, fileDrop, storage, save, load, fallback);
            this.entries = entries;
            this.radio = radio;
        }

        /** Current values, read lazily so dynamic lists stay live. */
        public List<String> entries() { return this.entries.get(); }

        public boolean radio() { return this.radio; }

        @Override
        protected String copy(String value) { return value; }
    }

    public static final class Identifiers extends SaltyOption<List<ResourceLocation>> {
        Identifiers(ResourceLocation id, Consumer<List<Path>> fileDrop, StorageEventHandler storage,
                    Consumer<List<ResourceLocation>> save, Supplier<List<ResourceLocation>> load,
                    List<ResourceLocation> fallback) {
            super(id, fileDrop, storage, save, load, fallback);
        }

        /**
         * A fresh ArrayList per copy keeps edits to the draft from mutating the committed or
         * loaded list.
         */
        @Override
        protected List<ResourceLocation> copy(List<ResourceLocation> value) { return new ArrayList<>(value); }
    }
}
