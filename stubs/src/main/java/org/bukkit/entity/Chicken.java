// Stand-in for the Bukkit API's Chicken: a chicken.
package org.bukkit.entity;

public interface Chicken extends Animals {
}
