// Stand-in for WorldEdit's World: WorldEdit's view of a stand-in Bukkit world.
package com.sk89q.worldedit.world;

public interface World {
    String getName();
}
