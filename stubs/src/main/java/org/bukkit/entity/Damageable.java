// Stand-in for the Bukkit API's Damageable: an entity with health.
package org.bukkit.entity;

public interface Damageable extends Entity {
    void damage(double amount);

    double getHealth();

    /** Throws IllegalArgumentException outside 0 to the maximum health. */
    void setHealth(double health);

    @Deprecated
    double getMaxHealth();
}
