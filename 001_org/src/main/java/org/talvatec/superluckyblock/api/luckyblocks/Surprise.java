package org.talvatec.superluckyblock.api.luckyblocks;

import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * One possible outcome of opening a Luckyblock. It is attached to a Luckyblock by that
 * Luckyblock's file name through LuckyblockManager.registerSurprise.
 */
public interface Surprise {

    /**
     * Get the config path for the Surprise
     *
     * @return the config path for the surprise
     */
    String getConfigPath();

    /**
     * Executes the Surprise
     *
     * @param player the Player triggering the LuckyBlock
     * @param location the Location of the LuckyBlock
     */
    void execute(Player player, Location location);

    /**
     * Retrieve the name of the Surprise.
     *
     * @return the name of the surprise
     */
    String getName();

    /**
     * Gets the chance the Surprise will execute across the Luckyblock.
     *
     * @return the chance this surprise will execute across the luckyblock
     */
    double getChance();

    /**
     * Indicates whether or not the Surprise has a custom message.
     *
     * @return whether the surprise has a custom message
     */
    boolean isMessageSet();

    /**
     * Gets the message of the Surprise.
     *
     * @return the message of the surprise
     */
    String getMessage();
}
