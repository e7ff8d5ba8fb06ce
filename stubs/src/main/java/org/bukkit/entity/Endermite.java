// Stand-in for the Bukkit API's Endermite: an endermite.
package org.bukkit.entity;

public interface Endermite extends Monster {
}
