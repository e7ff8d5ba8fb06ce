// Stand-in for the Bukkit API's Minecart: a minecart.
package org.bukkit.entity;

public interface Minecart extends Vehicle {
}
