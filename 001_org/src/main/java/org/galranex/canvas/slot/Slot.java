package org.galranex.canvas.slot;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * One slot of a menu: the item shown in it and what happens when it is clicked.
 */
public class Slot {
    private ItemStack item;
    private ClickHandler clickHandler;

    /**
     * Set the item shown in this slot. The menu shows it the next time it is drawn.
     *
     * @param item The item, or null for an empty slot
     */
    public void setItem(ItemStack item) {
        this.item = item;
    }

    public ItemStack getItem() {
        return item;
    }

    /**
     * Set what happens when a player clicks this slot.
     *
     * @param clickHandler The handler, or null to do nothing
     */
    public void setClickHandler(ClickHandler clickHandler) {
        this.clickHandler = clickHandler;
    }

    public ClickHandler getClickHandler() {
        return clickHandler;
    }

    /**
     * Called when a player clicks a slot of an open menu.
     */
    @FunctionalInterface
    public interface ClickHandler {
        /**
         * Handle a click.
         *
         * @param player           The player who clicked
         * @param clickInformation What the click was
         */
        void click(Player player, ClickInformation clickInformation);
    }

    /**
     * What a click was: the raw slot of the view that was clicked.
     */
    public static class ClickInformation {
        private final int rawSlot;

        /**
         * Construct a ClickInformation.
         *
         * @param rawSlot The raw slot of the view that was clicked
         */
        public ClickInformation(int rawSlot) {
            this.rawSlot = rawSlot;
        }

        public int getRawSlot() {
            return rawSlot;
        }
    }

}
