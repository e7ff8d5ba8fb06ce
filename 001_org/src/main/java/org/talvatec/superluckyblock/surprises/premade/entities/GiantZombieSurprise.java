/*
 * Spawns a configured number of giants (EntityType.GIANT) at the opened block in the player's
 * world, counted by "Surprises.GiantZombie.Amount".
 */
package org.talvatec.superluckyblock.surprises.premade.entities;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;

public class GiantZombieSurprise extends SurpriseImpl
{
    public GiantZombieSurprise(String luckyblockName)
    {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath()
    {
        return "Surprises.GiantZombie";
    }

    @Override
    public void execute(Player player, Location location)
    {
        World world = player.getWorld();
        int amount = getLuckyBlockConfig().getInt(getConfigPath() + ".Amount");

        // All giants spawn on the same spot; an Amount of zero or below spawns none.
        for (int i = 0; i < amount; i++)
        {
            world.spawnEntity(location, EntityType.GIANT);
        }
    }
}
