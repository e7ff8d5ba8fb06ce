/*
 * Rains thrown experience bottles from DropHeight blocks above the opened block. Each bottle is
 * scheduled 10 ticks after the previous one and scattered on X and Z.
 */
package org.talvatec.superluckyblock.surprises.premade.entities;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.SuperLuckyBlock;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;
import org.talvatec.superluckyblock.utils.CalculationUtil;

public class EXPBottleRainSurprise extends SurpriseImpl
{
    public EXPBottleRainSurprise(String luckyblockName)
    {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath()
    {
        return "Surprises.EXPBottleRain";
    }

    @Override
    public void execute(Player player, Location location)
    {
        World world = player.getWorld();
        int amount = getLuckyBlockConfig().getInt(getConfigPath() + ".Amount");
        int dropHeight = getLuckyBlockConfig().getInt(getConfigPath() + ".DropHeight");

        // With Amount 4 the bottles run at 0, 10, 20 and 30 ticks. Each task draws its own X and Z
        // offsets from CalculationUtil.getRandomInt(-3, 3) when it runs and spawns at the block's
        // Y plus DropHeight.
        for (int i = 0; i < amount; i++)
        {
            Bukkit.getScheduler().runTaskLater(
                    SuperLuckyBlock.getInstance(),
                    () -> world.spawnEntity(
                            new Location(world, location.getBlockX() + CalculationUtil.getRandomInt(-3, 3), (location.getBlockY() + dropHeight), location.getBlockZ()
                                    + CalculationUtil.getRandomInt(-3, 3)), EntityType.THROWN_EXP_BOTTLE), i * 10L);
        }
    }
}
