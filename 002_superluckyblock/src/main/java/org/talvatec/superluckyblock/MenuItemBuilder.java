/*
 * Fluent builder for navigation items in a menu. Slots and items are set through chained setters.
 * setItems then walks a list of sessions and places a forward item and a back item in each
 * neighbouring pair. Item placement goes through setItem, which skips out-of-range indexes, so an
 * unset slot of -1 places nothing.
 */
package org.talvatec.superluckyblock;

import java.util.List;
import java.util.function.Consumer;

import org.bukkit.inventory.ItemStack;

public abstract class MenuItemBuilder {
   private final MenuLayout menu;
   private ItemProvider icon;
   private Consumer clickConsumer;
   /**
    * -1 marks an unset slot; setItem rejects negative indexes, so forward items are skipped until
    * a slot is set.
    */
   private int slot = -1;
   /**
    * Slot for the back item in each later session; -1 likewise disables it.
    */
   private int slotIndex = -1;
   private ItemProvider rightAction;
   private ItemProvider leftAction;
   private ItemProvider dropAction;

   public MenuItemBuilder(MenuLayout menu) {
      this.menu = menu;
   }

   public MenuItemBuilder setSlot(int slot) {
      this.slot = slot;
      return this;
   }

   public MenuItemBuilder setSlotKey(LuckyBlockCollection slotKey) {
      return this.setSlot(getFirstIndex(slotKey));
   }

   public MenuItemBuilder setSlotIndex(int slotIndex) {
      this.slotIndex = slotIndex;
      return this;
   }

   public MenuItemBuilder setSlotIndex(LuckyBlockCollection slotIndexKey) {
      return this.setSlotIndex(getFirstIndex(slotIndexKey));
   }

   public MenuItemBuilder setIcon(ItemStack icon) {
      return this.setIcon((ItemProvider)(new ItemStackProvider(icon)));
   }

   public MenuItemBuilder setIcon(ItemProvider icon) {
      this.icon = icon;
      return this;
   }

   public MenuItemBuilder setClickConsumer(Consumer clickConsumer) {
      this.clickConsumer = clickConsumer;
      return this;
   }

   public MenuItemBuilder setDropAction(ItemProvider dropAction) {
      this.dropAction = dropAction;
      return this;
   }

   public MenuItemBuilder setLeftAction(ItemProvider leftAction) {
      this.leftAction = leftAction;
      return this;
   }

   public MenuItemBuilder setRightAction(ItemProvider rightAction) {
      this.rightAction = rightAction;
      return this;
   }

   public MenuItemBuilder setDropAction(ItemStack dropActionItem) {
      return this.setDropAction((ItemProvider)(new ItemStackProvider(dropActionItem)));
   }

   public MenuItemBuilder setLeftAction(ItemStack leftActionItem) {
      return this.setLeftAction((ItemProvider)(new ItemStackProvider(leftActionItem)));
   }

   public MenuItemBuilder setRightAction(ItemStack rightActionItem) {
      return this.setRightAction((ItemProvider)(new ItemStackProvider(rightActionItem)));
   }

   public MenuLayout getMenu() {
      return this.menu;
   }

   public int getSlot() {
      return this.slot;
   }

   public int getSlotIndex() {
      return this.slotIndex;
   }

   public ItemProvider getIcon() {
      return this.icon;
   }

   public Consumer getClickConsumer() {
      return this.clickConsumer;
   }

   public ItemProvider getLeftAction() {
      return this.leftAction;
   }

   public ItemProvider getRightAction() {
      return this.rightAction;
   }

   public ItemProvider getDropAction() {
      return this.dropAction;
   }

   private static int getFirstIndex(LuckyBlockCollection slotKeys) {
      // Takes whichever slot the set's iterator yields first. An empty set gives -1, so the item
      // stays unplaced rather than raising an error.
      return slotKeys.getSlots().isEmpty() ? -1 : (Integer)slotKeys.getSlots().iterator().next();
   }

   public void setItem(PlayerSession session, int slotIndex, ItemProvider item) {
      // Passes a null handler, which clears any click action the slot had before.
      this.setItem(session, slotIndex, item, (ClickHandler)null);
   }

   public void setItem(PlayerSession session, int slotIndex, ItemProvider item, ClickHandler clickAction) {
      // Indexes below 0 or at or above the session's size are ignored silently, which is how the
      // -1 default disables placement.
      if (slotIndex >= 0 && slotIndex < session.getState().getSize()) {
         Slot entry = session.getEntry(slotIndex);
         entry.setItem(item);
         entry.setClickHandler(clickAction);
      }
   }

   // Links each pair of neighbouring sessions: the previous one gets an item leading to the next one, and the next one gets
   // an item leading back to the previous one.
   public void setItems(List list) {
      // Starting at 1 pairs each session with the one before it; lists of zero or one session get
      // no items. With sessions A, B and C, A gets a forward item to B, B gets a back item to A
      // and a forward item to C, and C gets a back item to B.
      for(int i = 1; i < list.size(); ++i) {
         PlayerSession nextPlayerCard = (PlayerSession)list.get(i);
         PlayerSession previousPlayerCard = (PlayerSession)list.get(i - 1);
         // The icon goes in slot on the earlier session, and its handler calls pause on the later
         // session. The lambdas capture the loop-local variables, so each handler keeps its own
         // pair.
         this.setItem(previousPlayerCard, this.slot, this.icon, (ClickHandler)((p, s) -> {
            nextPlayerCard.pause(p);
         }));
         // The back item uses rightAction at slotIndex, not the icon or slot used for the forward
         // item.
         this.setItem(nextPlayerCard, this.slotIndex, this.rightAction, (ClickHandler)((p, s) -> {
            previousPlayerCard.pause(p);
         }));
      }

   }
}
