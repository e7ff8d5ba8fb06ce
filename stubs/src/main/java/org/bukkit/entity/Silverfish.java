// Stand-in for the Bukkit API's Silverfish: a silverfish.
package org.bukkit.entity;

public interface Silverfish extends Monster {
}
