/*
 * Spawns a falling emerald block straight above the given spot. The FallHeight value under this
 * surprise's config path is added to the location's Y, while X and Z stay the same, so the block
 * drops onto the spot.
 */
package org.talvatec.superluckyblock.surprises.premade.other;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.material.MaterialData;
import org.talvatec.superluckyblock.configs.LuckyblockConfig;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public class FallingEmeraldBlock extends SurpriseImpl {

    public FallingEmeraldBlock(String luckyblockName) {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath() {
        return "Surprises.EmeraldBlock";
    }

    @Override
    public void execute(Player player, Location location) {
        LuckyblockConfig config = getLuckyBlockConfig();
        World world = player.getWorld();
        // MaterialUtil.getMaterial returns AIR when the name finds no match.
        MaterialData emeraldBlock = new MaterialData(MaterialUtil.getMaterial("EMERALD_BLOCK"));
        double fallingHeight = config.getDouble(getConfigPath() + ".FallHeight");
        // With FallHeight 10 and a location at Y 64, the block appears at Y 74 in the player's
        // world.
        world.spawnFallingBlock(new Location(world, location.getX(), location.getY() + fallingHeight, location.getZ()), emeraldBlock);
    }
}
