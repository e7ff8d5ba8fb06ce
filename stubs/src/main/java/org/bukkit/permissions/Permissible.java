// Stand-in for the Bukkit API's Permissible: an object whose permissions can be asked, kept in memory by its implementation.
package org.bukkit.permissions;

public interface Permissible extends ServerOperator {
    /** Whether the permission was set explicitly on this object. */
    boolean isPermissionSet(String name);

    boolean hasPermission(String name);
}
