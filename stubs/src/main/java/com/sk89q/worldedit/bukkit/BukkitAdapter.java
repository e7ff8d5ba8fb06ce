// Stand-in for WorldEdit's BukkitAdapter: turns a stand-in Bukkit world into WorldEdit's World.
package com.sk89q.worldedit.bukkit;

import com.sk89q.worldedit.world.World;

public final class BukkitAdapter {

    private BukkitAdapter() {}

    public static World adapt(org.bukkit.World world) {
        if (world == null) {
            throw new NullPointerException("world");
        }
        return new BukkitWorld(world);
    }
}
