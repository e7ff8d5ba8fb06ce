// Stand-in for the Bukkit API's Slime: a slime with a size.
package org.bukkit.entity;

public interface Slime extends Mob {
    int getSize();

    void setSize(int size);
}
