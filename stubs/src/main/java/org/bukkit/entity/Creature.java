// Stand-in for the Bukkit API's Creature: a mob that can move about.
package org.bukkit.entity;

public interface Creature extends Mob {
}
