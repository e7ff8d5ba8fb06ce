// Stand-in for the Bukkit API's Wolf: a wolf.
package org.bukkit.entity;

public interface Wolf extends Tameable {
}
