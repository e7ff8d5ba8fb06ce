// Stand-in for the Bukkit API's Chest: the state of a chest block; its block inventory is the live one.
package org.bukkit.block;

import org.bukkit.inventory.Inventory;

public interface Chest extends Container {
    Inventory getBlockInventory();
}
