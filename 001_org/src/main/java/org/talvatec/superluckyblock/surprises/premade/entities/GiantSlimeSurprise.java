/*
 * Spawns Amount slimes at the opened block and resizes each one to the configured Size.
 */
package org.talvatec.superluckyblock.surprises.premade.entities;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;

public class GiantSlimeSurprise extends SurpriseImpl
{
    public GiantSlimeSurprise(String luckyblockName)
    {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath()
    {
        return "Surprises.GiantSlime";
    }

    @Override
    public void execute(Player player, Location location)
    {
        World world = player.getWorld();
        int amount = getLuckyBlockConfig().getInt(getConfigPath() + ".Amount");
        // Read once before the loop, so all slimes in a single run share the same size.
        int size = getLuckyBlockConfig().getInt(getConfigPath() + ".Size");

        for (int i = 0; i < amount; i++)
        {
            Slime slime = (Slime) world.spawnEntity(location, EntityType.SLIME);
            // Applied after spawning; with Size 10, each slime ends up at size 10 whatever size it
            // spawned with.
            slime.setSize(size);
        }
    }
}
