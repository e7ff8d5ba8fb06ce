// Stand-in for the Bukkit API's Zombie: a zombie.
package org.bukkit.entity;

public interface Zombie extends Monster {
}
