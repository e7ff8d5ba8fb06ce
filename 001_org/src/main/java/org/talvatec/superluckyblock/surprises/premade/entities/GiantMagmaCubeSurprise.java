/*
 * Spawns Amount magma cubes at the opened block and resizes each one to the configured Size.
 */
package org.talvatec.superluckyblock.surprises.premade.entities;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;

public class GiantMagmaCubeSurprise extends SurpriseImpl
{
    public GiantMagmaCubeSurprise(String luckyblockName)
    {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath()
    {
        return "Surprises.GiantMagmaCube";
    }

    @Override
    public void execute(Player player, Location location)
    {
        World world = player.getWorld();
        int amount = getLuckyBlockConfig().getInt(getConfigPath() + ".Amount");
        // Read once before the loop, so every cube in a single run gets the same size.
        int size = getLuckyBlockConfig().getInt(getConfigPath() + ".Size");

        for (int i = 0; i < amount; i++)
        {
            MagmaCube magmaCube = (MagmaCube) world.spawnEntity(location, EntityType.MAGMA_CUBE);
            // Applied after spawning; with Size 8, each cube from this run ends up at size 8
            // whatever size it spawned with.
            magmaCube.setSize(size);
        }
    }
}
