package org.talvatec.superluckyblock.listeners.luckyblocks;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.talvatec.superluckyblock.ExceptionHandler;
import org.talvatec.superluckyblock.api.SuperLuckyAPI;
import org.talvatec.superluckyblock.api.enums.OpenMode;
import org.talvatec.superluckyblock.api.events.LuckyblockBreakEvent;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.api.managers.LuckyblockManager;
import org.talvatec.superluckyblock.luckyblocks.LuckyblockHandler;
import org.talvatec.superluckyblock.surprises.SurpriseHandler;

/**
 * Opens placed CLICK_PLACED lucky blocks when they are clicked, instead of when they are broken.
 */
public class ClickPlacedListener implements Listener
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
        // Only block clicks count, because a placed block must be the target. Interactions already
        // cancelled by another listener are ignored.
        if (isActionBlockClick(event.getAction()) && !event.isCancelled())
        {
            Set<Luckyblock> luckyBlocks = luckyblockManager.getLuckyBlocks();
            World world = event.getPlayer().getWorld();

            for (Luckyblock luckyblock : luckyBlocks)
            {
                if (luckyblock.getOpenMode().equals(OpenMode.CLICK_PLACED))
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
     * Gets whether the Action is a match for a block click for the ClickPlacedListener.
     *
     * @param action The Action that was called
     * @return whether the Action is a match for a click for the ClickPlacedListener.
     */
    private boolean isActionBlockClick(Action action)
    {
        return action.equals(Action.RIGHT_CLICK_BLOCK) || action.equals(Action.LEFT_CLICK_BLOCK);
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
        Block block = event.getClickedBlock();

        // The clicked block can be absent, so nothing is opened in that case.
        if (block != null)
        {
            Location location = block.getLocation();

            if (luckyblock.isBlockLuckyblock(block))
            {
                // A cancelled LuckyblockBreakEvent leaves the lucky block shut and the click to
                // the server.
                LuckyblockBreakEvent luckyblockBreakEvent = new LuckyblockBreakEvent(player, block, luckyblock);
                Bukkit.getPluginManager().callEvent(luckyblockBreakEvent);
                if (luckyblockBreakEvent.isCancelled())
                {
                    return;
                }

                SurpriseHandler surpriseHandler = new SurpriseHandler(luckyblock);

                // Cancelling stops the click from also acting on the block. The surprise runs at
                // the block's location, not the player's.
                event.setCancelled(true);
                surpriseHandler.handleLuckyBlock(location, player);
            }
        }
    }
}
