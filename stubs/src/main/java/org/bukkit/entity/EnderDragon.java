// Stand-in for the Bukkit API's EnderDragon: the ender dragon.
package org.bukkit.entity;

public interface EnderDragon extends Mob {
}
