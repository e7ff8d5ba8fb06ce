package org.talvatec.superluckyblock;

import java.util.EnumSet;

import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;

/**
 * A class representing two sets. One stores InventoryActions
 * which the user clicks in the GUI. The other stores allowed
 * ClickTypes.
 */
public class InventoryActionSets {
   
   public static InventoryActionSets allowAll = builder().allActions().allClicks().build();
   
   public static InventoryActionSets denyAll = builder().build();
   
   private EnumSet<ClickType> clickTypeSet;
   
   private EnumSet<InventoryAction> actionSet;
   
   InventoryActionSets(EnumSet<ClickType> clickTypeSet, EnumSet<InventoryAction> actionSet) {
      this.clickTypeSet = clickTypeSet;
      this.actionSet = actionSet;
   }
   
   public boolean containsClickType(ClickType type) {
      return clickTypeSet.contains(type);
   }
   
   public boolean containsAction(InventoryAction action) {
      return actionSet.contains(action);
   }
   
   public static ActionFilterBuilder builder() {
      return new ActionFilterBuilder();
   }
   
}
