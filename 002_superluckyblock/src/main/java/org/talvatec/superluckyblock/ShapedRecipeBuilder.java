/*
 * Records a grid of key characters row by row, plus a map from keys to item providers, then
 * flattens both into a MappedGrid. A zero-based cursor, currentRow, selects the row that
 * setRowContent writes. row, nextRow, previousRow and addRow move the cursor, and each move checks
 * its bounds. buildRecipe reads the whole grid regardless of where the cursor is.
 */
package org.talvatec.superluckyblock;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.inventory.ItemStack;

public class ShapedRecipeBuilder implements GridBuilder {
    private GridDimensions shape;
    private char[][] grid;
    private Map ingredients = new HashMap();
    private int currentRow;

    public ShapedRecipeBuilder(GridDimensions shape) {
        this.shape = shape;
        this.grid = new char[shape.getRows()][shape.getColumns()];
    }

    @Override
    public int getColumnCount() {
        return this.shape.getColumns();
    }

    @Override
    public int getCurrentRow() {
        return this.currentRow;

    }

    @Override
    public LuckyBlockCollection build() {
        return this.buildRecipe();
    }

    @Override
    public GridBuilder copy() {
        return this.previousRow();
    }

    @Override
    public int getRow() {
        return this.currentRow;
    }

    @Override
    public int getRowCount() {
        return this.shape.getRows();
    }

    public ShapedRecipeBuilder row(int index) {
        if (index < 1 || index > this.shape.getRows()) {
            throw new IllegalStateException(ConfigStore.decode("") + this.getRowCount());
        }
        // row takes a one-based index: row(1) selects grid row 0.
        currentRow = index - 1;
        return this;
    }

    public ShapedRecipeBuilder ingredient(char key, ItemStack item) {
        return ingredient(key, item == null ? null : new StackItemProvider(item));
    }

    public ShapedRecipeBuilder ingredient(char key, ItemProvider item) {
        if (item == null) {
            // A null item removes the key's mapping instead of storing null.
            ingredients.remove(Character.valueOf(key));
            return this;
        }

        this.ingredients.put(Character.valueOf(key), item);
        return this;
    }

    public MappedGrid buildRecipe() {
        Map mappedGrid = new HashMap();
        for (int row = 0; row < this.shape.getRows(); row++) {
            for (int slot = 0; slot < this.shape.getColumns(); slot++) {
                char itemChar = grid[row][slot];
                // Slots are numbered row by row: in a 3x3 grid, row 1, column 2 becomes slot 5.
                int targetSlot = (row * this.getColumnCount()) + slot;
                mappedGrid.put(Integer.valueOf(targetSlot), Character.valueOf(itemChar));
            }
        }

        return new MappedGrid(this.shape, mappedGrid, ingredients);
    }

    public ShapedRecipeBuilder previousRow() {
        if (currentRow == 0) {
            throw new IllegalStateException(ConfigStore.decode(""));
        }


        currentRow--;
        return this;
    }

    public ShapedRecipeBuilder nextRow() {
        if (currentRow == grid.length - 1) {
            throw new IllegalStateException(ConfigStore.decode(""));
        }

        currentRow++;
        return this;
    }

    @Override
    public GridBuilder nextRowCopy() {
        return nextRow();
    }

    public ShapedRecipeBuilder addRow(String str) {
        this.setRowContent(str);
        // On the last row the cursor stays where it is, so a further addRow overwrites that row.
        if (this.getCurrentRow() != this.grid.length - 1) {
            this.nextRow();
        }

        return this;
    }

    public ShapedRecipeBuilder setRowContent(String content) {
        char[] chars = content.toCharArray();

        // Characters past the column count are ignored. A shorter string leaves the remaining
        // cells of the row unchanged.
        for (int i = 0, c = 0; c < this.shape.getColumns() && i < chars.length; i++, c++) {
            grid[currentRow][c] = chars[i];
        }

        return this;
    }




}
