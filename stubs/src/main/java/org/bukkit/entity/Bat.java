// Stand-in for the Bukkit API's Bat: a bat.
package org.bukkit.entity;

public interface Bat extends Ambient {
}
