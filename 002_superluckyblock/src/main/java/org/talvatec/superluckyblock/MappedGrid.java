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
				(BiConsumer<Integer, Character>) (in, key) -> {
					ItemProvider provider;
					provider = (ItemProvider) values.get(key);
					source.getEntry(in).setProvider(provider);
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

	public static ShapedRecipeBuilder ofSize(int s, int c) {
		return fromShape(new GridSize(s, c));
	}

	// Rows and columns are 1-based
	@Override
	public boolean containsCell2(final int row, final int col) {
		int codedKey;
		codedKey = (row - 1) * getDimensions().getColumns() + col - 1;
		boolean td;
		td = containsKey(codedKey);
		return td;
	}

	public static ShapedRecipeBuilder fromShape(GridSize shape) {
		ShapedRecipeBuilder builder;
		builder = new ShapedRecipeBuilder(shape);
		return builder;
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

	public MappedGrid(final GridSize grid, Map  es, Map  vs) {
		dimensions = grid;
		entries = Collections.unmodifiableMap(es);
		values = Collections.unmodifiableMap(vs);
	}
}
