package org.galranex.canvas.type;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.galranex.canvas.Menu;
import org.galranex.canvas.slot.Slot;

/**
 * A menu backed by one Bukkit inventory that it holds itself, so a click in that inventory can be
 * traced back to the menu.
 */
public abstract class AbstractMenu implements Menu, InventoryHolder {

    private final String title;
    private final Menu parent;
    private final boolean redraw;
    private final Slot[] slots;
    private Inventory inventory;

    /**
     * The number of slots in the view.
     */
    protected int inventorySlots;

    /**
     * Construct an AbstractMenu.
     *
     * @param title   The title of this menu
     * @param size    The number of slots in the view
     * @param parent  The parent menu
     * @param redraw  Whether this menu will be redrawn
     */
    protected AbstractMenu(String title, int size, Menu parent, boolean redraw) {
        this.title = title;
        this.inventorySlots = size;
        this.parent = parent;
        this.redraw = redraw;
        this.slots = new Slot[size];
        for (int i = 0; i < size; i++) {
            slots[i] = new Slot();
        }
    }

    @Override
    public Slot getSlot(int index) {
        return slots[index];
    }

    /**
     * The parent menu, or null when this menu has none.
     */
    public Menu getParent() {
        return parent;
    }

    /**
     * The inventory is made on first use and filled with the items of the slots.
     */
    @Override
    public Inventory getInventory() {
        if (inventory == null) {
            inventory = Bukkit.createInventory(this, inventorySlots, title);
            draw();
        }
        return inventory;
    }

    /**
     * Open this menu for a player. A menu that is redrawn shows the items its slots hold now;
     * otherwise the items set before its first opening.
     */
    @Override
    public void open(Player viewer) {
        boolean created = inventory == null;
        Inventory view = getInventory();
        if (redraw && !created) {
            draw();
        }
        viewer.openInventory(view);
    }

    private void draw() {
        for (int i = 0; i < slots.length; i++) {
            inventory.setItem(i, slots[i].getItem());
        }
    }

    public abstract static class Builder<T extends Builder<T>> {
        private final Dimension dimensions;
        private String title = "";
        private Menu parent;
        private boolean redraw;

        /**
         * Construct a builder.
         *
         * @param dimensions The dimensions of the menu to build
         */
        protected Builder(Dimension dimensions) {
            this.dimensions = dimensions;
        }

        /**
         * Set the title of the menu.
         */
        public T title(String title) {
            this.title = title;
            return self();
        }

        /**
         * Set the menu the built menu belongs to.
         */
        public T parent(Menu parent) {
            this.parent = parent;
            return self();
        }

        /**
         * Set whether the menu shows its slots' current items each time it is opened.
         */
        public T redraw(boolean redraw) {
            this.redraw = redraw;
            return self();
        }

        public String getTitle() {
            return title;
        }

        public Menu getParent() {
            return parent;
        }

        public boolean isRedraw() {
            return redraw;
        }

        public Dimension getDimensions() {
            return dimensions;
        }

        /**
         * Build the menu.
         *
         * @return The menu
         */
        public abstract Menu build();

        @SuppressWarnings("unchecked")
        private T self() {
            return (T) this;
        }
    }

}
