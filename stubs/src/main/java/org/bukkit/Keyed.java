// Stand-in for the Bukkit API's Keyed: an object identified by a NamespacedKey.
package org.bukkit;

public interface Keyed {
    NamespacedKey getKey();
}
