/*
 * Opens lucky blocks whose open mode is BREAK when a player breaks a matching block, and can
 * refuse the break when the player lacks permission. handleBlockBreak walks every registered lucky
 * block, skipping other open modes and disabled worlds, and passes permitted ones to
 * handleLuckyBlock; the first one that returns true ends the walk. Permission refusals are only
 * recorded during the walk and applied once after it, with the message read from the last refusing
 * lucky block's config. With HIGHEST priority, lower-priority listeners have already run, so their
 * cancellations are seen here.
 */
package org.talvatec.superluckyblock.listeners.luckyblocks;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.talvatec.superluckyblock.ExceptionHandler;
import org.talvatec.superluckyblock.api.SuperLuckyAPI;
import org.talvatec.superluckyblock.api.enums.OpenMode;
import org.talvatec.superluckyblock.api.events.LuckyblockBreakEvent;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.api.managers.LuckyblockManager;
import org.talvatec.superluckyblock.luckyblocks.LuckyblockHandler;
import org.talvatec.superluckyblock.surprises.SurpriseHandler;
import org.talvatec.superluckyblock.utils.ChatUtil;

public class LuckyblockBreakListener implements Listener
{
    /**
     * Fetched once when the listener is built; the set of lucky blocks is read from it again on
     * each break.
     */
    private final LuckyblockManager luckyblockManager = SuperLuckyAPI.getLuckyblockManager();

    @EventHandler(priority = EventPriority.HIGHEST)
    public void onBlockBreak(BlockBreakEvent event)
    {
        // Any exception from the handling goes to ExceptionHandler instead of escaping the event
        // call.
        try
        {
            handleBlockBreak(event);
        }
        catch (Exception exception)
        {
            new ExceptionHandler(exception).handleException();
        }
    }

    /**
     * Handles all broken Lucky Blocks for the event.
     *
     * @param event The BlockBreakEvent.
     */
    private void handleBlockBreak(BlockBreakEvent event)
    {
        // An already cancelled break is left alone: nothing opens and no permission message is
        // sent.
        if (!event.isCancelled())
        {
            Set<Luckyblock> luckyBlocks = luckyblockManager.getLuckyBlocks();
            World world = event.getBlock().getWorld();
            Player player = event.getPlayer();
            // cancelEvent is only set true together with permissionBlock, so permissionBlock is
            // never null when cancelEvent is true after the loop.
            boolean cancelEvent = false;
            Luckyblock permissionBlock = null;

            for (Luckyblock luckyblock : luckyBlocks)
            {
                if (luckyblock.getOpenMode().equals(OpenMode.BREAK))
                {
                    LuckyblockHandler luckyblockHandler = new LuckyblockHandler(luckyblock);
                    boolean worldDisabled = luckyblockHandler.isWorldDisabled(world);
                    // Permission is looked up even for a disabled world, but it is only used once
                    // the world check has passed.
                    boolean hasPermission = luckyblockHandler.doesPlayerHavePermission(player);

                    if (worldDisabled)
                    {
                        continue;
                    }

                    // Without permission the block is not opened. With PreventBreak set and the
                    // block being this lucky block, the break is cancelled after the loop unless a
                    // later lucky block matches.
                    if (!hasPermission)
                    {
                        if (luckyblock.getConfig().getBoolean("Settings.Permission.PreventBreak")
                                && luckyblock.isBlockLuckyblock(event.getBlock()))
                        {
                            cancelEvent = true;
                            permissionBlock = luckyblock;
                        }

                        continue;
                    }

                    // True means this lucky block owned the block and dealt with it, opened or
                    // refused in creative, which clears any earlier refusal; false, including a
                    // cancelled LuckyblockBreakEvent, keeps searching and keeps the refusal.
                    if (handleLuckyBlock(event, luckyblock))
                    {
                        cancelEvent = false;
                        break;
                    }
                }
            }

            // Example: A refuses with PreventBreak, then B opens, so cancelEvent is reset and no
            // message is sent; if B's LuckyblockBreakEvent is cancelled instead, the refusal
            // stands and A's message is sent.
            if (cancelEvent)
            {
                if (permissionBlock.getConfig().getBoolean("Settings.Permission.Message.Enabled"))
                {
                    ChatUtil.sendMessage(player, permissionBlock.getConfig().getString("Settings.Permission.Message.Message"));
                }

                event.setCancelled(true);
            }
        }
    }

    /**
     * Handles the broken Lucky Block for the event.
     *
     * @param event      The BlockBreakEvent.
     * @param luckyblock The {@link Luckyblock}
     * @return Whether the given Lucky Block belonged to the given block of the event.
     */
    private boolean handleLuckyBlock(BlockBreakEvent event, Luckyblock luckyblock)
    {
        Player player = event.getPlayer();
        Block block = event.getBlock();

        if (luckyblock.isBlockLuckyblock(block))
        {
            SurpriseHandler surpriseHandler = new SurpriseHandler(luckyblock);
            boolean isCreative = player.getGameMode().equals(GameMode.CREATIVE);
            boolean notAllowedInCreative = !luckyblock.isCreativeAllowed();

            // Here the break is cancelled only if creative breaking is disabled, and returning
            // true still stops the loop, so no other lucky block opens this block.
            if (isCreative && notAllowedInCreative)
            {
                event.setCancelled(luckyblock.isCreativeBreakingDisabled());
                ChatUtil.sendMessageFromConfig(player, "Messages.CreativeNotAllowed");
                return true;
            }

            // A listener that cancels the LuckyblockBreakEvent keeps the lucky block shut and
            // leaves the break to the server.
            LuckyblockBreakEvent luckyblockBreakEvent = new LuckyblockBreakEvent(player, block, luckyblock);
            Bukkit.getPluginManager().callEvent(luckyblockBreakEvent);
            if (luckyblockBreakEvent.isCancelled())
            {
                return false;
            }

            Location location = block.getLocation();

            // A cancelled BlockBreakEvent stops the server's normal break, so the block is not
            // broken normally; the surprise handler is given the block's location instead.
            event.setCancelled(true);
            surpriseHandler.handleLuckyBlock(location, player);
            return true;
        }

        return false;
    }
}
