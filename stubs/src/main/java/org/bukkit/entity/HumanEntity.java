// Stand-in for the Bukkit API's HumanEntity: a human with an inventory, a game mode and an open inventory view.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.PlayerInventory;

public interface HumanEntity extends LivingEntity, AnimalTamer, InventoryHolder {
    @Override
    String getName();

    @Override
    PlayerInventory getInventory();

    GameMode getGameMode();

    void setGameMode(GameMode mode);

    /** Opens the inventory on top of the human's own; returns the new view. */
    InventoryView openInventory(Inventory inventory);

    /** The view open now, or the human's own inventory view when none is. */
    InventoryView getOpenInventory();

    void closeInventory();
}
