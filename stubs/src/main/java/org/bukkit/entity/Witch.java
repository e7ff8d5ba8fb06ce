// Stand-in for the Bukkit API's Witch: a witch.
package org.bukkit.entity;

public interface Witch extends Monster {
}
