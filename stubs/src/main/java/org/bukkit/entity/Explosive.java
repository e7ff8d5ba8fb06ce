// Stand-in for the Bukkit API's Explosive: an entity that can explode.
package org.bukkit.entity;

public interface Explosive extends Entity {
    void setYield(float yield);

    float getYield();

    void setIsIncendiary(boolean isIncendiary);

    boolean isIncendiary();
}
