// Stand-in for the Bukkit API's Animals: an animal.
package org.bukkit.entity;

public interface Animals extends Creature {
}
