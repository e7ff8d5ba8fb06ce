// Stand-in for the Bukkit API's Mob: a living entity with a mind of its own.
package org.bukkit.entity;

public interface Mob extends LivingEntity {
}
