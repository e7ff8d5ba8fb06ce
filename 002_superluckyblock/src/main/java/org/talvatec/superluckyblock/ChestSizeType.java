/*
 * Inventory shape whose slot grid is always nine columns wide. ofRows accepts only row counts from
 * 1 to 6.
 */
package org.talvatec.superluckyblock;

public class ChestSizeType extends InventoryShape {
    public ChestSizeType(String name, int ordinal, PlayerSession session, boolean dimensions) {
        super(name, ordinal, session, dimensions);
    }

    @Override
    public GridDimensions getSlots() {
        // Integer division: a size of 27 gives 3 rows of 9.
        return new GridDimensions(this.size / 9, 9);
    }

    public static ChestRows ofRows(int rows) {
        if (rows < 1 || rows > 6) {
            throw new IllegalArgumentException(ConfigStore.decode(""));
        }

        return new ChestRows(rows);
    }

}
