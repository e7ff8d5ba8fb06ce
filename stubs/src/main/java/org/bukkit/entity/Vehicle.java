// Stand-in for the Bukkit API's Vehicle: an entity that can carry others.
package org.bukkit.entity;

public interface Vehicle extends Entity {
}
