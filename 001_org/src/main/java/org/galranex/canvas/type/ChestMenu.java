package org.galranex.canvas.type;

import org.galranex.canvas.Menu;

/**
 * A chest menu is always nine slots wide.
 */
public class ChestMenu extends AbstractMenu {

    /**
     * Construct a ChestMenu.
     *
     * @param title   The title of this menu
     * @param size    The number of slots in the view
     * @param parent  The parent menu
     * @param redraw  Whether this menu will be redrawn
     */
    protected ChestMenu(String title, int size, Menu parent, boolean redraw) {
        super(title, size, parent, redraw);
    }

    /**
     * Rows are checked here because the Builder constructor is package-private; counts outside 1
     * to 6 throw before a builder exists.
     */
    public static Builder builder(int rows) {
        if (rows < 1 || rows > 6) {
            throw new IllegalArgumentException("rows must be a value from 1 to 6");
        }
        return new Builder(rows);
    }

    @Override
    public Dimension getDimensions() {
        // Rows come back from the slot count, e.g. 27 slots give 3 rows.
        return new Dimension(inventorySlots / 9, 9);
    }

    public static class Builder extends AbstractMenu.Builder<Builder> {
        /**
         * Construct a ChestMenu builder.
         *
         * @param rows The number of rows
         */
        Builder(int rows) {
            super(new Dimension(rows, 9));
        }

        @Override
        public ChestMenu build() {
            // Size is the builder's rows times nine, e.g. 4 rows give 36 slots.
            return new ChestMenu(getTitle(), getDimensions().getArea(), getParent(), isRedraw());
        }
    }

}
