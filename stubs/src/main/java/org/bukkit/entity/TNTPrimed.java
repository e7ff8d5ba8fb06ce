// Stand-in for the Bukkit API's TNTPrimed: lit TNT with a fuse.
package org.bukkit.entity;

public interface TNTPrimed extends Explosive {
    void setFuseTicks(int fuseTicks);

    int getFuseTicks();
}
