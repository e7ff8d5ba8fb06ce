// Stand-in for the Bukkit API's InventoryHolder: an object that owns an inventory.
package org.bukkit.inventory;

public interface InventoryHolder {
    Inventory getInventory();
}
