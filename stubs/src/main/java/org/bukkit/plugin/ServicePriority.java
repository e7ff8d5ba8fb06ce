// Stand-in for the Bukkit API's ServicePriority: which provider of a service the stand-in services manager hands out first.
package org.bukkit.plugin;

public enum ServicePriority {
    Lowest,
    Low,
    Normal,
    High,
    Highest
}
