/*
 * Encloses the player with the trap schematic and then sets lava three blocks above where they
 * stood. This happens at once or after LavaDelay ticks.
 */
package org.talvatec.superluckyblock.surprises.premade.building;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.SuperLuckyBlock;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;
import org.talvatec.superluckyblock.utils.MaterialUtil;
import org.talvatec.superluckyblock.worldedit.SchematicLoader;

public class LavaTrapSurprise extends SurpriseImpl
{
    public LavaTrapSurprise(String luckyblockName)
    {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath()
    {
        return "Surprises.LavaTrap";
    }

    @Override
    public void execute(Player player, Location location)
    {
        // Captured before the paste, so the lava lands above the starting spot even if the player
        // moves during the delay.
        Location lavaLocation = player.getLocation();
        long lavaDelay = getLuckyBlockConfig().getLong(getConfigPath() + ".LavaDelay");
        SchematicLoader schematic = new SchematicLoader("slb_trap.schem");
        schematic.paste(player.getLocation(), false);

        // With LavaDelay 40 the lava appears 40 server ticks later; zero or a negative value
        // places it immediately.
        if (lavaDelay > 0)
        {
            // getBlock().getLocation() snaps the position to block coordinates before the
            // three-block offset is added.
            Bukkit.getScheduler().runTaskLater(SuperLuckyBlock.getInstance(), () ->
                    lavaLocation.getBlock().getLocation().add(0, 3, 0).getBlock().setType(MaterialUtil.getMaterial("LAVA")), lavaDelay);
        }
        else
        {
            lavaLocation.add(0, 3, 0).getBlock().setType(MaterialUtil.getMaterial("LAVA"));
        }
    }
}
