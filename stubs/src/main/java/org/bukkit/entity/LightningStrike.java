// Stand-in for the Bukkit API's LightningStrike.
package org.bukkit.entity;

public interface LightningStrike extends Entity {
    boolean isEffect();
}
