// Stand-in for the Bukkit API's Skeleton: a skeleton.
package org.bukkit.entity;

public interface Skeleton extends Monster {
}
