/*
 * Wraps one inventory click or drag event with its action, click type, inventory, session, slot
 * and a result that can be changed. isPlacing, isDrop and involvesTopInventory sort the action
 * into kinds. getItem works out which stack is being placed, and getMovedAmount works out how many
 * items move; both read the wrapped event. setResult replaces the result but rejects null.
 */
package org.talvatec.superluckyblock;

import java.util.Objects;

import org.bukkit.event.Event.Result;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryDragEvent;
import org.bukkit.event.inventory.InventoryInteractEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryInteraction {
   private final PlayerSession container;
   private final InventoryAction action;
   private final Inventory inventory;
   private final InventoryInteractEvent event;
   private final Slot slot;
   private Result result;
   private final ClickType clickType;
   private final ItemStack item;

   public boolean isPlacing() {
      switch(this.getAction()) {
         case PLACE_ALL:
         case PLACE_SOME:
         case PLACE_ONE:
         case SWAP_WITH_CURSOR:
         case HOTBAR_SWAP:
            return true;
         // A shift-click counts as placing only when the clicked inventory is the view's bottom
         // one; otherwise the case falls through to default and returns false.
         case MOVE_TO_OTHER_INVENTORY:
            if (this.event.getView().getBottomInventory() == this.inventory) {
               return true;
            }
         default:
            return false;
      }
   }

   public PlayerSession getContainer() {
      return this.container;
   }

   public boolean isDrop() {
      switch(this.getAction()) {
         case DROP_ONE_SLOT:
         case DROP_ALL_SLOT:
            return true;
         default:
            return false;
      }
   }

   public ItemStack getItem() {
      // Only placing actions have a placed item, so any other action throws here.
      if (!this.isPlacing()) {
         throw new IllegalStateException(StringDecoder.decode(""));
      } else {
         ItemStack placedItem;
         // An item given to the constructor wins and comes back as a new stack built from it.
         // Otherwise the code uses the drag's new item for this slot, the shift-clicked current
         // item, or the cursor.
         if (this.item != null) {
            placedItem = new ItemStack(this.item);
         } else if (this.event instanceof InventoryDragEvent) {
            placedItem = ((InventoryDragEvent)this.event).getNewItems().get(this.slot.getSlot());
         } else {
            InventoryClickEvent clickEvent;
            if ((clickEvent = (InventoryClickEvent)this.event).getAction() == InventoryAction.MOVE_TO_OTHER_INVENTORY) {
               placedItem = clickEvent.getCurrentItem();
            } else {
               placedItem = clickEvent.getCursor();
            }
         }

         return placedItem;
      }
   }

   public ClickType getClickType() {
      return this.clickType;
   }

   public Result getResult() {
      return this.result;
   }

   public InventoryInteraction(InventoryInteractEvent event, InventoryAction action, ClickType clickType, Inventory inventory, PlayerSession container, Slot slot, Result result) {
      this(event, action, clickType, inventory, container, slot, result, null);
   }

   public Slot getSlot() {
      return this.slot;
   }

   public InventoryInteraction(InventoryInteractEvent event, InventoryAction action, ClickType clickType, Inventory inventory, PlayerSession container, Slot slot, Result result, ItemStack item) {
      this.event = event;
      this.action = action;
      this.clickType = clickType;
      this.inventory = inventory;
      this.container = container;
      this.slot = slot;
      this.result = result;
      this.item = item;
   }

   public int getMovedAmount() {
      switch(this.getAction()) {
         // Actions not listed below, such as PICKUP_SOME, SWAP_WITH_CURSOR or HOTBAR_SWAP, throw.
         default:
            throw new UnsupportedOperationException();
         case PLACE_ALL:
            return this.getItem().getAmount();
         case PLACE_SOME:
            ItemStack slotItem;
            // An empty slot counts as 64 room. Example: the slot holds 40 of an item that stacks
            // to 64, so room is 24; with 30 on the cursor the move is min(24, 30) = 24.
            int room = (slotItem = this.getSlot().getItem()) == null ? 64 : slotItem.getType().getMaxStackSize() - slotItem.getAmount();
            return Math.min(room, this.getItem().getAmount());
         case PLACE_ONE:
         case PICKUP_ONE:
         case DROP_ONE_SLOT:
            return 1;
         case PICKUP_HALF:
            // Rounds up, so picking up half of 5 moves 3.
            return (int)Math.ceil(this.getSlot().getItem().getAmount() / 2.0);
         case PICKUP_ALL:
         case DROP_ALL_SLOT:
            return this.getSlot().getItem().getAmount();
         case MOVE_TO_OTHER_INVENTORY:
            // When placing, the amount comes from getItem; otherwise it is the whole stack already
            // in the slot.
            if (this.isPlacing()) {
               return this.getItem().getAmount();
            } else {
               return this.getSlot().getItem().getAmount();
            }
      }
   }

   public void setResult(Result result) {
      this.result = Objects.requireNonNull(result);
   }

   public InventoryAction getAction() {
      return this.action;
   }

   public boolean involvesTopInventory() {
      switch(this.getAction()) {
         case PICKUP_ONE:
         case PICKUP_HALF:
         case PICKUP_ALL:
         case PICKUP_SOME:
         case SWAP_WITH_CURSOR:
            return true;
         case MOVE_TO_OTHER_INVENTORY:
         case HOTBAR_SWAP:
         case HOTBAR_MOVE_AND_READD:
            // These actions touch the top inventory only when the clicked inventory is the view's
            // top one. Otherwise they fall through and, like every unlisted action, count only if
            // isDrop holds.
            if (this.event.getView().getTopInventory() == this.inventory) {
               return true;
            }
         default:
            return this.isDrop();
      }
   }
}
