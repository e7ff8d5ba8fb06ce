/*
 * Spawns a configured number of wolves at the block's location and makes the opening player the
 * owner of each one. The count comes from the Amount key under getConfigPath().
 */
package org.talvatec.superluckyblock.surprises.premade.entities;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Wolf;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;

public class TamedWolfSurprise extends SurpriseImpl {

    public TamedWolfSurprise(String luckyblockName) {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath() {
        return "Surprises.TamedWolf";
    }

    @Override
    public void execute(Player player, Location location) {
        World world = player.getWorld();
        int amount = this.getLuckyBlockConfig().getInt(getConfigPath() + ".Amount");
        for (int i = 0; i < amount; i++) {
            // The cast relies on spawnEntity returning a Wolf when asked for EntityType.WOLF.
            // setOwner then ties each new wolf to the player, so none of them spawn wild.
            Wolf wolf = (Wolf) world.spawnEntity(location, EntityType.WOLF);
            wolf.setOwner(player);
        }
    }

}
