package org.talvatec.superluckyblock;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Immutable selection of inventory slots with an associated callback.
 *
 * <p>This class holds a resolved list of slot indexes together with the
 * {@link ItemProvider} callback that is applied to each of those slots.
 * The owning {@link Dimensions} value records the grid layout used to
 * translate row/column pairs into linear indexes.</p>
 *
 * <p>The internal list is stored as an unmodifiable view of the list passed
 * to the constructor, so callers should avoid mutating passed lists.</p>
 */
public class SlotSelection implements LuckyBlockCollection {

    private final Dimensions dimensions;
    private ItemProvider callback;
    private List slots;


    @Override
    public void applyToSlots(PlayerSession s){
        for (Object slot : this.getSlots()) {
            s.getEntry((Integer) slot).apply(this.callback);
        }
    }

    /**
     * Convenience factory that creates a builder from the session's current dimensions.
     *
     * @param session session supplying the current dimensions
     * @return builder initialized with session dimensions
     */
    public static SlotSelectionBuilder fromSelection(PlayerSession session) {
        return forDimensions(session.getState());
    }

    /**
     * Returns an iterator over the slot indexes contained in this selection.
     *
     * @return iterator over linear slot indexes
     */
    @Override
    public Iterator iterator() {
        return this.slots.iterator();
    }

    /**
     * Checks whether a cell given by 1-based row/column coordinates is inside this selection.
     *
     * @param indexx 1-based row
     * @param indexy 1-based column
     * @return true when the corresponding linear index is present
     */
    @Override
    public boolean containsCell(int indexx, int indexy) {
        return this.containsIndex((indexx-1) * this.getDimensions().getColumns() + indexy-1);
    }

    /**
     * Returns whether the given linear slot index is part of this selection.
     *
     * @param index linear slot index
     * @return true when present
     */
    @Override
    public boolean containsIndex(int index) {
        return this.slots.contains(index);
    }

    /**
     * Factory for a {@link SlotSelectionBuilder} bound to the given dimensions.
     *
     * @param dimensions target grid dimensions
     * @return new builder instance
     */
    public static SlotSelectionBuilder forDimensions(Dimensions dimensions) {
        return new SlotSelectionBuilder(dimensions);
    }

    /**
     * Returns the {@link Dimensions} that define the grid shape for this selection.
     *
     * @return dimensions value
     */
    @Override
    public Dimensions getDimensions() {
        return this.dimensions;
    }

    /**
     * Alias for {@link #containsIndex(int)}.
     *
     * @param index linear slot index
     * @return true when present
     */
    @Override
    public boolean containsSlot(int index) {
        return this.containsIndex(index);
    }

    /**
     * Factory for a builder preset to a rows/columns pair.
     *
     * @param rows rows
     * @param columns columns
     * @return builder initialized with new Dimensions
     */
    public static SlotSelectionBuilder ofSize(int rows, int columns) {
        return forDimensions(new Dimensions(rows, columns));
    }

    /**
     * Convenience for callers that prefer cell-oriented wording.
     *
     * @param indexx 1-based row
     * @param indexy 1-based column
     * @return true when cell is present
     */
    @Override
    public boolean hasCell(int indexx, int indexy) {
        return this.containsCell(indexx, indexy);
    }

    /**
     * Returns the resolved list of slot indexes.
     * The returned list is the internal immutable view and should not be modified.
     *
     * @return immutable list of slot indexes
     */
    @Override
    public List getSlots() {
        return this.slots;
    }

    /**
     * Creates a selection from resolved slot indexes.
     *
     * @param dimensions target dimensions
     * @param slots list of resolved slot indexes
     * @param callback callback applied to each selected slot
     */
    public SlotSelection(Dimensions dimensions, List slots, ItemProvider callback) {
        this.dimensions = dimensions;
        this.slots = Collections.unmodifiableList(slots);
        this.callback = callback;
    }
}
