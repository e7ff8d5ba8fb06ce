// Stand-in for the Bukkit API's ExperienceOrb.
package org.bukkit.entity;

public interface ExperienceOrb extends Entity {
    int getExperience();

    void setExperience(int value);
}
