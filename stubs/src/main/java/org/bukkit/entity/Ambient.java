// Stand-in for the Bukkit API's Ambient: an ambient mob.
package org.bukkit.entity;

public interface Ambient extends Mob {
}
