/*
 * Cancels a creative player's click when the clicked block or the held item belongs to a
 * luckyblock whose creative interaction is disabled, and tells the player once. The event handler
 * only wraps the check, so any exception goes to ExceptionHandler rather than into the event call.
 */
package org.talvatec.superluckyblock.listeners;

import org.bukkit.GameMode;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.talvatec.superluckyblock.ExceptionHandler;
import org.talvatec.superluckyblock.api.SuperLuckyAPI;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.utils.ChatUtil;

/**
 * Stops creative players from clicking a luckyblock, placed or in hand, whose
 * Settings.Creative.PreventInteraction is on.
 */
public class CreativeInteractionListener implements Listener {

    /**
     * Lowest priority runs before the click listeners, which then see the cancelled event.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onInteract(PlayerInteractEvent event) {
        try {
            handleInteract(event);
        } catch (Exception exception) {
            new ExceptionHandler(exception).handleException();
        }
    }

    private void handleInteract(PlayerInteractEvent event) {
        Player player = event.getPlayer();
        // Stepping on a pressure plate is not a click.
        if (event.getAction() == Action.PHYSICAL || player.getGameMode() != GameMode.CREATIVE)
            return;

        // Either may be null: there is no block on a click in the air and no item with an empty
        // hand.
        Block block = event.getClickedBlock();
        ItemStack item = event.getItem();
        for (Luckyblock luckyblock : SuperLuckyAPI.getLuckyblockManager().getLuckyBlocks()) {
            if (!luckyblock.isCreativeInteractionDisabled())
                continue;
            // The placed block and the held item are checked separately, so either one alone is
            // enough to cancel.
            boolean placed = block != null && luckyblock.isBlockLuckyblock(block);
            boolean inHand = item != null && luckyblock.isItemStackLuckyblock(item);
            if (placed || inHand) {
                event.setCancelled(true);
                ChatUtil.sendMessageFromConfig(player, "Messages.CreativeNotAllowed");
                // Returning on the first match keeps the player from getting one message per
                // matching luckyblock.
                return;
            }
        }
    }
}
