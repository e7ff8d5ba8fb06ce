package org.galranex.canvas;

import org.bukkit.entity.Player;
import org.galranex.canvas.slot.Slot;

/**
 * A menu of slots shown to players as an inventory.
 */
public interface Menu {

    /**
     * Get the rows and columns of this menu.
     *
     * @return The dimensions of this menu
     */
    Dimension getDimensions();

    /**
     * Get the slot at the given index, counted from 0 at the top left.
     *
     * @param index The index of the slot
     * @return The slot at that index
     */
    Slot getSlot(int index);

    /**
     * Open this menu for a player.
     *
     * @param viewer The player to open the menu for
     */
    void open(Player viewer);

    /**
     * The size of a menu in rows and columns.
     */
    class Dimension {
        private final int rows;
        private final int columns;

        /**
         * Construct a Dimension.
         *
         * @param rows    The number of rows
         * @param columns The number of columns
         */
        public Dimension(int rows, int columns) {
            this.rows = rows;
            this.columns = columns;
        }

        public int getRows() {
            return rows;
        }

        public int getColumns() {
            return columns;
        }

        /**
         * The number of slots, e.g. 5 rows of 9 columns give 45.
         */
        public int getArea() {
            return rows * columns;
        }
    }

}
