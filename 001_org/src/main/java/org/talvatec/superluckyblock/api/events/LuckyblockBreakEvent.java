/*
 * Bukkit event carrying the player, the block and the Luckyblock of one break. Listeners read
 * these through the getters and may cancel the event through setCancelled, which isCancelled then
 * reports.
 */
package org.talvatec.superluckyblock.api.events;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;

public class LuckyblockBreakEvent extends Event implements Cancellable {

    private final Block block;
    private final Player player;
    private final Luckyblock luckyblock;

    /**
     * Bukkit finds listeners through the static getHandlerList, so every instance shares this one
     * list and getHandlers returns it too.
     */
    private static final HandlerList handlerList = new HandlerList();
    /**
     * Starts false, so an event that no listener cancels stays uncancelled.
     */
    private boolean cancelled = false;

    public Block getBlock() {
        return block;
    }

    public Luckyblock getLuckyblock() {
        return luckyblock;
    }

    @Override
    public HandlerList getHandlers() {
        return handlerList;
    }

    @Override
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    public static HandlerList getHandlerList() {
        return handlerList;
    }

    public Player getPlayer() {
        return player;
    }

    public LuckyblockBreakEvent(Player player, Block block, Luckyblock luckyblock) {
        this.player = player;
        this.block = block;
        this.luckyblock = luckyblock;
    }
    @Override
    public boolean isCancelled() {
        return cancelled;
    }

}
