package org.galranex.canvas;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.galranex.canvas.slot.Slot;
import org.galranex.canvas.type.AbstractMenu;

/**
 * Makes open menus work: clicks cannot move items in or out of a menu, and a click on one of its
 * slots runs that slot's click handler.
 */
public class MenuFunctionListener implements Listener {

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        Inventory top = event.getView().getTopInventory();
        if (!(top.getHolder() instanceof AbstractMenu)) {
            return;
        }
        // Cancelled for the whole view, so shift-clicks from the player's own inventory cannot
        // move items into the menu either.
        event.setCancelled(true);

        // Raw slots below the top inventory's size lie in the menu and equal its slot index.
        int rawSlot = event.getRawSlot();
        if (rawSlot < 0 || rawSlot >= top.getSize() || !(event.getWhoClicked() instanceof Player)) {
            return;
        }
        Slot.ClickHandler handler = ((AbstractMenu) top.getHolder()).getSlot(rawSlot).getClickHandler();
        if (handler != null) {
            handler.click((Player) event.getWhoClicked(), new Slot.ClickInformation(rawSlot));
        }
    }

}
