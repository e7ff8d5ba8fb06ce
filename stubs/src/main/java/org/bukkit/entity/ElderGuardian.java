// Stand-in for the Bukkit API's ElderGuardian: an elder guardian.
package org.bukkit.entity;

public interface ElderGuardian extends Guardian {
}
