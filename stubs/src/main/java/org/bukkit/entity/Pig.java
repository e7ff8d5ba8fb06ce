// Stand-in for the Bukkit API's Pig: a pig.
package org.bukkit.entity;

public interface Pig extends Animals {
}
