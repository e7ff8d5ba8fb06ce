/*
 * One lucky block outcome, run by execute at a location, with its chance, message, name and config
 * path.
 */
package org.talvatec.superluckyblock.api.luckyblocks;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public interface Surprise {
    void execute(Player player, Location location);

    double getChance();
    String getMessage();
    String getName();
    String getConfigPath();
    boolean isMessageSet();

}
