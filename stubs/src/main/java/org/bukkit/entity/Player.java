// Stand-in for the Bukkit API's Player: a player of the stand-in server.
package org.bukkit.entity;

import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;

public interface Player extends HumanEntity, CommandSender, OfflinePlayer {
    @Override
    String getName();

    String getDisplayName();

    void setDisplayName(String name);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void stopSound(Sound sound);

    void updateInventory();
}
