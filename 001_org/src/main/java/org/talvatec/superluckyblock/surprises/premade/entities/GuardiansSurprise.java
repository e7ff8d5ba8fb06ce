/*
 * Spawns a configured number of guardians at the block's location for the player who opened it.
 * When the SpawnWater flag is set, it first turns the 3x3 layer of blocks one below that location
 * into water, so the guardians land in it. Both settings are read from the lucky block's config
 * under the path from getConfigPath().
 */
package org.talvatec.superluckyblock.surprises.premade.entities;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public class GuardiansSurprise extends SurpriseImpl {

    public GuardiansSurprise(String luckyblockName) {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath() {
        return "Surprises.Guardians";
    }

    @Override
    public void execute(Player player, Location location) {
        World world = player.getWorld();
        // Both settings are read fresh on every call, so config edits apply to the next opening
        // without re-creating this object.
        boolean spawnWater = this.getLuckyBlockConfig().getBoolean(getConfigPath() + ".SpawnWater");
        int amount = this.getLuckyBlockConfig().getInt(getConfigPath() + ".Amount");
        if (spawnWater) {
            // The nine calls cover x-1..x+1 and z-1..z+1 at y-1. For example, a location at (10,
            // 64, 5) gives water at y 63, with x from 9 to 11 and z from 4 to 6.
            new Location(location.getWorld(), location.getX() + 1, location.getY() - 1, location.getZ() + 1).getBlock().setType(MaterialUtil.getMaterial("WATER"));
            new Location(location.getWorld(), location.getX(), location.getY() - 1, location.getZ() + 1).getBlock().setType(MaterialUtil.getMaterial("WATER"));
            new Location(location.getWorld(), location.getX() - 1, location.getY() - 1, location.getZ() + 1).getBlock().setType(MaterialUtil.getMaterial("WATER"));
            new Location(location.getWorld(), location.getX() + 1, location.getY() - 1, location.getZ()).getBlock().setType(MaterialUtil.getMaterial("WATER"));
            new Location(location.getWorld(), location.getX(), location.getY() - 1, location.getZ()).getBlock().setType(MaterialUtil.getMaterial("WATER"));
            new Location(location.getWorld(), location.getX() - 1, location.getY() - 1, location.getZ()).getBlock().setType(MaterialUtil.getMaterial("WATER"));
            new Location(location.getWorld(), location.getX() + 1, location.getY() - 1, location.getZ() - 1).getBlock().setType(MaterialUtil.getMaterial("WATER"));
            new Location(location.getWorld(), location.getX(), location.getY() - 1, location.getZ() - 1).getBlock().setType(MaterialUtil.getMaterial("WATER"));
            new Location(location.getWorld(), location.getX() - 1, location.getY() - 1, location.getZ() - 1).getBlock().setType(MaterialUtil.getMaterial("WATER"));
        }
        // An Amount of zero or below skips the loop, so no guardians appear.
        for (int i = 0; i < amount; i++) {
            world.spawnEntity(location, EntityType.GUARDIAN);
        }
    }

}
