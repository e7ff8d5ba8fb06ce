/*
 * Spawns a configured number of magma cubes at the given location, each set to a configured size.
 * Both values are read from keys under this surprise's config path.
 */
package org.talvatec.superluckyblock;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Player;

public class MagmaCubeSpawnAction extends AbstractSurprise {

    public MagmaCubeSpawnAction(String type) {
        super(type);
    }

    @Override
    public void execute(Player player, Location location) {
        // The world comes from the player, not from the location, so the cubes appear at the
        // location's coordinates in the player's world.
        World world = player.getWorld();

        // getInt returns 0 when the key is missing, in which case the loop spawns nothing.
        int amount = getConfig().getInt(getConfigPath() + LuckyblockBreakListener.decryptString(
                ""));

        int cubeSize = getConfig().getInt(getConfigPath() + LuckyblockBreakListener.decryptString(
                ""));

        // An amount of zero or less spawns no cubes.
        for (int i = 0; i < amount; i++) {
            MagmaCube magmaCube = (MagmaCube) world.spawnEntity(location, EntityType.MAGMA_CUBE);
            magmaCube.setSize(cubeSize);
        }
    }

    @Override
    public String getConfigPath() {
        return LuckyblockBreakListener.decryptString("");
    }
}
