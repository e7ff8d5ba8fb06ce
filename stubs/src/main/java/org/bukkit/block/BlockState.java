// Stand-in for the Bukkit API's BlockState: a snapshot of a block, written back by update.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface BlockState {
    Block getBlock();

    Material getType();

    void setType(Material type);

    World getWorld();

    int getX();

    int getY();

    int getZ();

    Location getLocation();

    boolean update();

    boolean update(boolean force);

    boolean update(boolean force, boolean applyPhysics);
}
