/*
 * Custom inventory whose grid is always 3 by 3; create returns a template only for workbench,
 * dispenser and dropper types and throws IllegalArgumentException for any other type.
 */
package org.talvatec.superluckyblock;

import org.bukkit.event.inventory.InventoryType;

public class SpecialInventory extends CustomInventory {
   
   public static InventoryTemplate create(InventoryType type) {
      
      switch (type) {
         case WORKBENCH:
         case DISPENSER:
         case DROPPER:
            return new InventoryTemplate(type);
         default:
            // Any other type leaves the switch and reaches the throw below.
            break;
      }
      
      throw new IllegalArgumentException(StringDecoder.decode(""));
      
   }
   
   @Override
   public GridSize getGridSize() {
      return new GridSize(3, 3);
   }
   
   public SpecialInventory(String title, InventoryType type, PlayerSession pl, boolean player2player) {
      super(title, type, pl, player2player);
   }
}
