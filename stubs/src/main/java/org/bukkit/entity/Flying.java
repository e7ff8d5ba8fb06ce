// Stand-in for the Bukkit API's Flying: a flying mob.
package org.bukkit.entity;

public interface Flying extends Mob {
}
