// Stand-in for the Bukkit API's Blaze: a blaze.
package org.bukkit.entity;

public interface Blaze extends Monster {
}
