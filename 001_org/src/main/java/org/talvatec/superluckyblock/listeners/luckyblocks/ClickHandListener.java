package org.talvatec.superluckyblock.listeners.luckyblocks;

import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.talvatec.superluckyblock.ExceptionHandler;
import org.talvatec.superluckyblock.api.SuperLuckyAPI;
import org.talvatec.superluckyblock.api.enums.OpenMode;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.api.managers.LuckyblockManager;
import org.talvatec.superluckyblock.luckyblocks.LuckyblockHandler;
import org.talvatec.superluckyblock.surprises.SurpriseHandler;

/**
 * Opens CLICK_HAND lucky blocks straight from the held item, so they never need to be placed.
 */
public class ClickHandListener implements Listener
{
    private final LuckyblockManager luckyblockManager = SuperLuckyAPI.getLuckyblockManager();

    @EventHandler
    public void onClick(PlayerInteractEvent event)
    {
        try
        {
            handleClick(event);
        }
        catch (Exception exception)
        {
            new ExceptionHandler(exception).handleException();
        }
    }

    /**
     * Handles all clicked Lucky Blocks for the event.
     *
     * @param event The player interact event.
     */
    private void handleClick(PlayerInteractEvent event)
    {
        // Air clicks count too, because only the held item matters, not what was clicked. Air
        // clicks start out cancelled, so a use of the held item denied by another listener (the
        // creative guard) is what stops the opening.
        if (isActionClick(event.getAction()) && event.useItemInHand() != Event.Result.DENY)
        {
            Set<Luckyblock> luckyBlocks = luckyblockManager.getLuckyBlocks();
            World world = event.getPlayer().getWorld();

            for (Luckyblock luckyblock : luckyBlocks)
            {
                if (luckyblock.getOpenMode().equals(OpenMode.CLICK_HAND))
                {
                    // A disabled world skips only this lucky block; the others are still checked.
                    if (new LuckyblockHandler(luckyblock).isWorldDisabled(world))
                    {
                        continue;
                    }

                    handleLuckyBlock(event, luckyblock);
                }
            }
        }
    }

    /**
     * Gets whether the Action is a match for a click for the ClickHandListener.
     *
     * @param action The Action that was called
     * @return whether the Action is a match for a click for the ClickHandListener.
     */
    private boolean isActionClick(Action action)
    {
        // Physical actions, such as stepping on pressure plates, are not treated as clicks.
        return action.equals(Action.RIGHT_CLICK_BLOCK) || action.equals(Action.LEFT_CLICK_BLOCK) ||
               action.equals(Action.LEFT_CLICK_AIR) || action.equals(Action.RIGHT_CLICK_AIR);
    }

    /**
     * Handles the clicked Lucky Block for the event.
     *
     * @param event      The player interact event.
     * @param luckyblock The {@link Luckyblock}
     */
    private void handleLuckyBlock(PlayerInteractEvent event, Luckyblock luckyblock)
    {
        Player player = event.getPlayer();
        ItemStack playerHandItem = event.getItem();

        // This is null when the hand that was used is empty.
        if (playerHandItem == null)
        {
            return;
        }

        if (luckyblock.isItemStackLuckyblock(playerHandItem))
        {
            SurpriseHandler surpriseHandler = new SurpriseHandler(luckyblock);
            Location location = player.getLocation();
            ItemStack mainHandItem = player.getInventory().getItemInMainHand();
            ItemStack offHandItem = player.getInventory().getItemInOffHand();

            // The main hand is checked first, so when both hands hold a lucky block only the
            // main-hand stack loses one item. If neither hand holds it, nothing is consumed and no
            // surprise fires.
            if (luckyblock.isItemStackLuckyblock(mainHandItem))
            {
                mainHandItem.setAmount(mainHandItem.getAmount() - 1);
                player.getInventory().setItemInMainHand(mainHandItem);
            }
            else if (luckyblock.isItemStackLuckyblock(offHandItem))
            {
                offHandItem.setAmount(offHandItem.getAmount() - 1);
                player.getInventory().setItemInOffHand(offHandItem);
            }
            else
            {
                return;
            }

            // Cancelling keeps the click from also placing or using the item. The surprise then
            // runs at the player's own location.
            event.setCancelled(true);
            surpriseHandler.handleLuckyBlock(location, player);
        }
    }
}
