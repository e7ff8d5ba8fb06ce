// Stand-in for the Bukkit API's InventoryClickEvent: fired by the stand-in console's `slot` on the player's open view.
package org.bukkit.event.inventory;

import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

/**
 * Raw slots count the top inventory first, then the bottom one; with a player inventory at the
 * bottom, its 27 storage slots (9-35) come before its hotbar (0-8), as in Bukkit.
 */
public class InventoryClickEvent extends InventoryInteractEvent {
    private static final HandlerList handlers = new HandlerList();
    private final ClickType click;
    private final InventoryAction action;
    private final SlotType slotType;
    private final int rawSlot;
    private final int whichSlot;
    private ItemStack current;

    public InventoryClickEvent(InventoryView view, SlotType type, int slot, ClickType click, InventoryAction action) {
        super(view);
        this.slotType = type;
        this.rawSlot = slot;
        this.whichSlot = view.convertSlot(slot);
        this.click = click;
        this.action = action;
    }

    public SlotType getSlotType() {
        return slotType;
    }

    /** The inventory the raw slot belongs to, or null for a click outside the view. */
    public Inventory getClickedInventory() {
        return getView().getInventory(rawSlot);
    }

    public ItemStack getCurrentItem() {
        if (slotType == SlotType.OUTSIDE) {
            return current;
        }
        return getView().getItem(rawSlot);
    }

    public void setCurrentItem(ItemStack stack) {
        if (slotType == SlotType.OUTSIDE) {
            current = stack;
            return;
        }
        Inventory clicked = getClickedInventory();
        if (clicked != null) {
            clicked.setItem(whichSlot, stack);
        }
    }

    /** The slot number inside the clicked inventory. */
    public int getSlot() {
        return whichSlot;
    }

    /** The slot number in the whole view. */
    public int getRawSlot() {
        return rawSlot;
    }

    public InventoryAction getAction() {
        return action;
    }

    public ClickType getClick() {
        return click;
    }

    public boolean isLeftClick() {
        return click.isLeftClick();
    }

    public boolean isRightClick() {
        return click.isRightClick();
    }

    public boolean isShiftClick() {
        return click.isShiftClick();
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
