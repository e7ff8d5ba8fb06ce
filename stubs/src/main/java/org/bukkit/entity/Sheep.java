// Stand-in for the Bukkit API's Sheep: a sheep.
package org.bukkit.entity;

public interface Sheep extends Animals {
}
