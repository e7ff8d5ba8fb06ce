// Stand-in for the Bukkit API's Ghast: a ghast.
package org.bukkit.entity;

public interface Ghast extends Flying {
}
