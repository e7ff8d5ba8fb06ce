// Stand-in for the Bukkit API's Villager: a villager.
package org.bukkit.entity;

public interface Villager extends Creature {
}
