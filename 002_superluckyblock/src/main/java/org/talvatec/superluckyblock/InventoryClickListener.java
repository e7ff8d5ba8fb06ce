/*
 * Controls clicks, drags and closes for any inventory view whose top inventory is held by a
 * SessionHolder. Clicks on top-inventory slots go through runSlotAction, which checks the slot's
 * allowed click types and actions, denies the event if either is missing, and then lets the slot's
 * optional handler set the final result. Shift-moves from the player's own inventory are split
 * into the portions that would land in each top slot, and each portion is checked separately.
 * Drags are checked slot by slot, and closing the view stops the session.
 */
package org.talvatec.superluckyblock;

import java.util.Iterator;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.DragType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryInteractEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public final class InventoryClickListener implements Listener {
    /**
     * Runs at normal priority, before the HIGH-priority click handler. For hopper, workbench,
     * dropper and dispenser session views it cancels every shift-move, whichever inventory was
     * clicked.
     */
    @EventHandler(ignoreCancelled = true)
    public void cancelMoveToOther(InventoryClickEvent event) {
        Inventory inv = event.getView().getTopInventory();
        if (inv.getHolder() instanceof SessionHolder && this.isRestrictedType(inv.getType())) {
            if (event.getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY) {
                event.setCancelled(true);
            }
        }
    }

    /**
     * stack is the portion being moved into the slot for shift-moves and drags, or null for direct
     * clicks. The event's result after this call is the one other code should read.
     */
    private void runSlotAction(InventoryInteractEvent event, InventoryAction action, ClickType clickType, Inventory clicked, PlayerSession session, int slot, ItemStack stack) {
        Slot slotContents = session.getEntry(slot);
        InventoryActionSets allowed = slotContents.builder();
        // A denial here is provisional: the handler below sees it through the interaction and can
        // overwrite it.
        if (!allowed.containsClickType(clickType) || !allowed.containsAction(action)) {
            event.setResult(Event.Result.DENY);
        }

        // The interaction captures the result after the permission check, so a handler can tell
        // whether the slot rules already denied the click.
        InventoryInteraction interaction = new InventoryInteraction(event, action, clickType, clicked, session, slotContents, event.getResult(), stack);
        if (slotContents.getResult().isPresent()) {
            ((SlotClickHandler) slotContents.getResult().get()).handle((Player)event.getWhoClicked(), interaction);
        }

        // Writing the interaction's result back makes the handler's decision final, whether it
        // kept or overrode the denial.
        event.setResult(interaction.getResult());
    }

    /**
     * Registered at HIGH priority with ignoreCancelled, so it only sees clicks that earlier
     * listeners, including cancelMoveToOther, left uncancelled.
     */
    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGH)
    public void onInventoryClick(InventoryClickEvent event) {
        Inventory inv = event.getView().getTopInventory();
        if (inv.getHolder() instanceof SessionHolder) {
            PlayerSession session = ((SessionHolder)inv.getHolder()).getSession();
            Inventory clickedInv = event.getClickedInventory();
            InventoryAction action = event.getAction();
            switch(action) {
                // No-op and unrecognized actions are left untouched.
                case NOTHING:
                case UNKNOWN:
                    return;
                // Gathering matching items onto the cursor is blocked outright in session views,
                // without consulting any slot rules.
                case COLLECT_TO_CURSOR:
                    event.setResult(Event.Result.DENY);
                    event.setCancelled(true);
                    return;
                // Cursor drops are denied by default. If the session's getStopTime optional holds
                // a value, it is used as a CursorHandler that sets the final result; otherwise the
                // event is also cancelled.
                case DROP_ONE_CURSOR:
                case DROP_ALL_CURSOR:
                    event.setResult(Event.Result.DENY);
                    if (session.getStopTime().isPresent()) {
                        CursorEvent cursorEvent = new CursorEvent(action, event.getClick(), session, event.getResult(), event.getCursor());
                        ((CursorHandler) session.getStopTime().get()).handle((Player)event.getWhoClicked(), cursorEvent);
                        event.setResult(cursorEvent.getResult());
                    } else {
                        event.setCancelled(true);
                    }

                    return;
                case HOTBAR_SWAP:
                case HOTBAR_MOVE_AND_READD:
                case PICKUP_ONE:
                case PICKUP_SOME:
                case PICKUP_HALF:
                case PICKUP_ALL:
                case PLACE_SOME:
                case PLACE_ALL:
                case PLACE_ONE:
                case SWAP_WITH_CURSOR:
                case DROP_ALL_SLOT:
                case DROP_ONE_SLOT:
                    // Only clicks on the top inventory go through slot rules; clicks inside the
                    // player's own inventory proceed unchecked.
                    if (clickedInv == inv) {
                        this.runClickSlot(event, session, event.getSlot());
                    }

                    return;
                // A shift-click inside the top inventory is treated like a direct slot click; one
                // from the bottom inventory is distributed across top slots below.
                case MOVE_TO_OTHER_INVENTORY:
                    if (clickedInv == inv) {
                        this.runClickSlot(event, session, event.getSlot());
                        return;
                    }

                    ItemStack inClicked = event.getCurrentItem();

                    // Example: shifting 64 items where top slot 3 holds 60 of a similar item (max
                    // 64) and slot 5 is the first empty slot. Slot 3 gets 4, the next search from
                    // slot 4 finds no partial stack and falls back to slot 5, which gets min(64,
                    // 60) = 60. Nothing is left, so the loop ends.
                    int amountLeftToAdd = inClicked.getAmount();
                    int foundSlot = this.findMatchingSlot(inv, inClicked);
                    // The loop stops when no slot is found (firstEmpty gives -1 on a full
                    // inventory), when nothing is left to add, or as soon as any slot's check
                    // denies the event.
                    while (foundSlot > -1 && amountLeftToAdd > 0 && event.getResult() != Event.Result.DENY) {
                        int maxAddAmount;
                        ItemStack foundItem = inv.getItem(foundSlot);
                        // An empty slot can take a full stack of the moved item, while a partial
                        // stack only takes the room left below its own maximum.
                        if (foundItem != null && foundItem.getType() != Material.AIR) {
                            maxAddAmount = foundItem.getMaxStackSize() - foundItem.getAmount();
                        } else {
                            maxAddAmount = inClicked.getMaxStackSize();
                        }

                        int amountToAdd = Math.min(maxAddAmount, amountLeftToAdd);
                        amountLeftToAdd -= amountToAdd;
                        // A copy with the portion's amount is built so that the handler sees how
                        // much would land in this slot, without the clicked stack itself being
                        // changed.
                        ItemStack stack = new ItemStack(inClicked);
                        stack.setAmount(amountToAdd);

                        // The clicked inventory passed here is the player's own inventory, while
                        // foundSlot is an index into the top inventory.
                        runSlotAction(event, event.getAction(), event.getClick(), event.getClickedInventory(), session, foundSlot, stack);
                        foundSlot = this.findMatchingSlot(inv, inClicked, foundSlot + 1);
                    }
            }

        }
    }

    /**
     * Scans from slot onward for a similar stack that is not full. ItemStack.isSimilar returns
     * false for null, so empty slots are skipped before getAmount is called. If no such stack is
     * found, it falls back to the first empty slot of the whole inventory, or -1 if there is none.
     */
    private int findMatchingSlot(Inventory inv, ItemStack item, int slot) {
        for(int i = slot; i < inv.getSize(); ++i) {
            ItemStack itemStack = inv.getItem(i);
            if (item.isSimilar(itemStack) && itemStack.getAmount() < itemStack.getMaxStackSize()) {
                return i;
            }
        }

        return inv.firstEmpty();
    }

    private int findMatchingSlot(Inventory inv, ItemStack item) {
        return findMatchingSlot(inv, item,0);
    }

    /**
     * Direct clicks have no moved portion, so this overload passes a null stack.
     */
    private void runClickSlot(InventoryClickEvent event, PlayerSession session, int slot) {
        this.runSlotAction(event, event.getAction(), event.getClick(), event.getClickedInventory(), session, slot);
    }

    private void runSlotAction(InventoryInteractEvent event, InventoryAction action, ClickType clickType, Inventory clicked, PlayerSession session, int slot) {
        this.runSlotAction(event, action, clickType, clicked, session, slot, null);
    }

    /**
     * Closing any session inventory stops its session for the closing player, passing true as the
     * second argument.
     */
    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        Inventory inv = event.getInventory();
        if (inv.getHolder() instanceof SessionHolder) {
            PlayerSession session = ((SessionHolder)inv.getHolder()).getSession();
            ((CloseableSession)session).stop((Player)event.getPlayer(), true);
        }

    }

    /**
     * An EVEN drag is checked as a LEFT click and any other drag as a RIGHT click. getNewItems is
     * keyed by raw slot, and raw slots below the top inventory's size belong to the top inventory,
     * so only those are checked. The first denied slot ends the check for the remaining slots.
     */
    @EventHandler(ignoreCancelled = true, priority = EventPriority.HIGH)
    public void onInventoryDrag(InventoryDragEvent event) {
        Inventory inv = event.getView().getTopInventory();
        if (inv.getHolder() instanceof SessionHolder) {
            PlayerSession session = ((SessionHolder)inv.getHolder()).getSession();
            ClickType clickType = event.getType() == DragType.EVEN ? ClickType.LEFT : ClickType.RIGHT;
            Iterator iterator = event.getNewItems().entrySet().iterator();

            while(iterator.hasNext()) {
                Map.Entry entry = (Map.Entry)iterator.next();
                int slot = (Integer)entry.getKey();
                ItemStack newItem = (ItemStack)entry.getValue();
                if (slot < inv.getSize()) {
                    // A slot receiving more than one item is checked as PLACE_SOME, and a slot
                    // receiving one item as PLACE_ONE.
                    this.runSlotAction(event, newItem.getAmount() > 1 ? InventoryAction.PLACE_SOME : InventoryAction.PLACE_ONE, clickType, inv, session, slot, event.getNewItems().get(slot));
                    if (event.getResult() == Event.Result.DENY) {
                        return;
                    }
                }
            }

        }
    }

    /**
     * Names the container types whose session views may not receive shift-moves at all; every
     * other type returns false.
     */
    private boolean isRestrictedType(InventoryType type) {
        switch(type) {
            case HOPPER:
            case WORKBENCH:
            case DROPPER:
            case DISPENSER:
                return true;
            default:
                return false;
        }
    }
}
