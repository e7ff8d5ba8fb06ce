// Stand-in for the Bukkit API's Nameable: an object with a custom name, kept in memory by its implementation.
package org.bukkit;

public interface Nameable {
    String getCustomName();

    void setCustomName(String name);
}
