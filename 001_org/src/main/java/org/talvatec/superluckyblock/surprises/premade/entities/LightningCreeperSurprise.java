/*
 * Spawns a configured number of creepers at the block's location, then strikes lightning at that
 * same spot. The count comes from the Amount key under getConfigPath().
 */
package org.talvatec.superluckyblock.surprises.premade.entities;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;

public class LightningCreeperSurprise extends SurpriseImpl {

    public LightningCreeperSurprise(String luckyblockName) {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath() {
        return "Surprises.LightningCreeper";
    }

    @Override
    public void execute(Player player, Location location) {
        World world = player.getWorld();
        int amount = this.getLuckyBlockConfig().getInt(getConfigPath() + ".Amount");
        // The creepers are spawned before the strike, so they already stand at the location when
        // the lightning hits.
        for (int i = 0; i < amount; i++)
            world.spawnEntity(location, EntityType.CREEPER);
        world.strikeLightning(location);
    }

}
