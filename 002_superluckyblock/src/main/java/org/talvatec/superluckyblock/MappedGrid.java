/*
 * Read-only grid that maps slot indices to character keys, and those keys to item providers.
 * fillFrom walks each slot and key pair and gives the matching session entry the provider for that
 * key. All membership queries and iteration go through the slot map's keys. The static factories
 * return a ShapedRecipeBuilder for a shape.
 */
package org.talvatec.superluckyblock;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.function.BiConsumer;

public class MappedGrid implements LuckyBlockCollection {
	private Map entries;
	private final GridSize dimensions;
	private Map values;

	@Override
	public GridSize getDimensions() {
		return dimensions;
	}

	public static ShapedRecipeBuilder fromSource(PlayerSession source) {
		return fromShape(source.getState());
	}

	@Override
	public void fillFrom(PlayerSession source) {
		this.entries.forEach(
				(BiConsumer<Integer, Character>) (slot, key) -> {
					// A key with no provider in the map sets a null provider.
					source.getEntry(slot).setProvider((ItemProvider) values.get(key));
				});
	}

	@Override
	public boolean containsIndex(int i) {
		return containsKey(i);
	}

	@Override
	public Iterator iterator() {
		return entries.keySet().iterator();
	}

	public static ShapedRecipeBuilder ofSize(int rows, int columns) {
		return fromShape(new GridSize(rows, columns));
	}

	// Rows and columns are 1-based
	@Override
	public boolean containsCell2(final int row, final int col) {
		// Converts 1-based row and column to a 0-based row-major slot, for example 3 columns, row
		// 2, column 1 gives 1 * 3 + 0 = 3.
		int slot = (row - 1) * getDimensions().getColumns() + col - 1;
		return containsKey(slot);
	}

	public static ShapedRecipeBuilder fromShape(GridSize shape) {
		return new ShapedRecipeBuilder(shape);
	}

	@Override
	public boolean containsCell(int row, int col) {
		return containsCell2(row, col);
	}

	@Override
	public Collection getKeys() {
        return entries.keySet();
    }

	@Override
	public boolean containsKey(int k) {
		return entries.containsKey(k);
	}

	public MappedGrid(final GridSize grid, Map slotKeys, Map providers) {
		dimensions = grid;
		// Wraps both maps as unmodifiable views, so this class cannot change them, but later
		// changes to the passed maps still show through.
		entries = Collections.unmodifiableMap(slotKeys);
		values = Collections.unmodifiableMap(providers);
	}
}
