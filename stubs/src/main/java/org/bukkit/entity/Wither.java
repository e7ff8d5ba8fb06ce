// Stand-in for the Bukkit API's Wither: the wither.
package org.bukkit.entity;

public interface Wither extends Monster {
}
