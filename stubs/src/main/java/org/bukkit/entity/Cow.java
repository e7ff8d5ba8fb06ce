// Stand-in for the Bukkit API's Cow: a cow.
package org.bukkit.entity;

public interface Cow extends Animals {
}
