// Stand-in for the Bukkit API's Guardian: a guardian.
package org.bukkit.entity;

public interface Guardian extends Monster {
}
