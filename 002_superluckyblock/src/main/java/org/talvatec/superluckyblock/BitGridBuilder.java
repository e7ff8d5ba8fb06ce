/*
 * Builds a grid of set and unset cells row by row and turns it into an IndexedGrid that lists the
 * flat index of each set cell. A cursor marks the row that fillRow writes. addRow writes that row
 * and then moves down, while nextRow, previousRow and setCursor move the cursor within the rows
 * and throw when they would leave them. build scans the finished grid in row-major order.
 */
package org.talvatec.superluckyblock;

import java.util.ArrayList;
import java.util.List;

public class BitGridBuilder implements GridPatternBuilder {
    /**
     * Sized height by width at construction and zero-filled, so rows that are never written stay
     * unset; each cell holds only 0 or 1.
     */
    private int[][] bits;
    private int width;
    private int height;
    private GridSize shape;
    /**
     * Starts at row 0 as an int default, so the first fillRow or addRow writes the top row.
     */
    private int cursor;

    @Override
    public GridPatternBuilder nextRow() {
        return moveForward();
    }

    // Each character of the row is a digit; anything above 1 counts as set
    @Override
    public BitGridBuilder fillRow(String s) {
        char[] charArray = s.toCharArray();
        int i = 0;
        int j = 0;

        // Copies the shorter of the row width and the string length: extra characters are ignored,
        // and a short string leaves the remaining cells as they were.
        while (j < width && i < charArray.length) {
            // A non-digit character makes parseInt throw NumberFormatException, which leaves the
            // cells before it already written.
            int intValue = Integer.parseInt(String.valueOf(charArray[i]));
            bits[cursor][j] = Math.min(intValue, 1);
            i++;
            j++;
        }

        return this;
    }

    @Override
    public GridPatternBuilder addRow(String str) {
        fillRow(str);

        // On the last row the cursor stays put, so another addRow overwrites that row instead of
        // throwing from moveForward.
        if (getCursorNow() != bits.length - 1) {
            moveForward();
        }

        return this;
    }

    @Override
    public GridPatternBuilder previousRow() {
        return moveBack();
    }

    public IndexedGrid build() {
        List<Integer> indices = new ArrayList<>();
        for (int rowIndex = 0; rowIndex < bits.length; rowIndex++) {
            int[] row = bits[rowIndex];

            for (int colIndex = 0; colIndex < row.length; colIndex++) {
                if (row[colIndex] == 1) {
                    // Row-major flat index, for example width 3, row 1, column 2 gives 1 * 3 + 2 =
                    // 5.
                    int elem = rowIndex * getWidth() + colIndex;
                    indices.add(elem);
                }
            }
        }
        return new IndexedGrid(shape, indices);
    }

    @Override
    public LuckyBlockCollection toGrid() {
        return build();
    }

    @Override
    public int getCurrentRow() {
        return cursor;
    }

    @Override
    public int getCursorNow() {
        return cursor;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public BitGridBuilder moveBack() {
        if (cursor == 0) {
            // The cursor can never go below row 0.
            throw new IllegalStateException(StringDecoder.decode(""));
        }

        cursor--;
        return this;
    }

    public BitGridBuilder moveForward() {
        if (cursor == bits.length - 1) {
            throw new IllegalStateException(StringDecoder.decode(""));
        }

        cursor++;
        return this;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public BitGridBuilder(GridSize shape) {
        this.shape = shape;
        this.height = shape.getRows();
        this.width = shape.getColumns();
        this.bits = new int[height][width];
    }

    @Override
    public BitGridBuilder setCursor(int row) {
        // Accepts only 0 to height - 1, and the message ends with the height.
        if (row < 0 || row >= height) {
            StringBuilder builder = new StringBuilder();
            throw new IllegalStateException(builder.insert(0, StringDecoder.decode("")).append(getHeight()).toString());
        }

        this.cursor = row;
        return this;
    }
}
