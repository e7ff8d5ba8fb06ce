// Stand-in for the Bukkit API's Enderman: an enderman.
package org.bukkit.entity;

public interface Enderman extends Monster {
}
