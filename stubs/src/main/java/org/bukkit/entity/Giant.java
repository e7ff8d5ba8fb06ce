// Stand-in for the Bukkit API's Giant: a giant.
package org.bukkit.entity;

public interface Giant extends Monster {
}
