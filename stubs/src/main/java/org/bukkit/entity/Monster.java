// Stand-in for the Bukkit API's Monster: a hostile creature.
package org.bukkit.entity;

public interface Monster extends Creature {
}
