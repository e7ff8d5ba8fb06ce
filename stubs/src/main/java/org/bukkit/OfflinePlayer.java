// Stand-in for the Bukkit API's OfflinePlayer: a player known by name and UUID, online or not.
package org.bukkit;

import org.bukkit.entity.AnimalTamer;
import org.bukkit.entity.Player;
import org.bukkit.permissions.ServerOperator;

public interface OfflinePlayer extends ServerOperator, AnimalTamer {
    boolean isOnline();

    /** The online player, or null. */
    Player getPlayer();
}
