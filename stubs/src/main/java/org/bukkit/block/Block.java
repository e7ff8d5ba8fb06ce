// Stand-in for the Bukkit API's Block: one block position of a stand-in world.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;

public interface Block {
    Material getType();

    void setType(Material type);

    void setType(Material type, boolean applyPhysics);

    /** A snapshot of the block; Skull, Sign and Chest for those blocks. */
    BlockState getState();

    World getWorld();

    int getX();

    int getY();

    int getZ();

    Location getLocation();
}
