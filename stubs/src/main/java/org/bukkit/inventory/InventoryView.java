// Stand-in for the Bukkit API's InventoryView: what a player sees, a top inventory over their own, with raw slot numbers.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public abstract class InventoryView {
    public static final int OUTSIDE = -999;

    public abstract Inventory getTopInventory();

    public abstract Inventory getBottomInventory();

    public abstract HumanEntity getPlayer();

    public abstract String getTitle();

    /** The inventory a raw slot belongs to, or null for OUTSIDE and slots past the end. */
    public Inventory getInventory(int rawSlot) {
        if (rawSlot == OUTSIDE || rawSlot < 0) {
            return null;
        }
        if (rawSlot < getTopInventory().getSize()) {
            return getTopInventory();
        }
        if (rawSlot < countSlots()) {
            return getBottomInventory();
        }
        return null;
    }

    /**
     * The slot index inside getInventory(rawSlot). Raw slots of a player's inventory below the top one run
     * over the 27 upper storage slots (9-35) first, then the hotbar (0-8).
     */
    public int convertSlot(int rawSlot) {
        int topSize = getTopInventory().getSize();
        if (rawSlot < topSize) {
            return rawSlot;
        }
        int slot = rawSlot - topSize;
        if (getBottomInventory() instanceof PlayerInventory) {
            if (slot >= 27) {
                slot -= 27;
            } else {
                slot += 9;
            }
        }
        return slot;
    }

    /** The top inventory's slots plus the 36 storage slots of a player's inventory (or all of another). */
    public int countSlots() {
        Inventory bottom = getBottomInventory();
        int bottomSlots = bottom instanceof PlayerInventory ? 36 : bottom.getSize();
        return getTopInventory().getSize() + bottomSlots;
    }

    public ItemStack getItem(int rawSlot) {
        Inventory inventory = getInventory(rawSlot);
        return inventory == null ? null : inventory.getItem(convertSlot(rawSlot));
    }

    public void setItem(int rawSlot, ItemStack item) {
        Inventory inventory = getInventory(rawSlot);
        if (inventory != null) {
            inventory.setItem(convertSlot(rawSlot), item);
        }
    }

    public void close() {
        getPlayer().closeInventory();
    }
}
