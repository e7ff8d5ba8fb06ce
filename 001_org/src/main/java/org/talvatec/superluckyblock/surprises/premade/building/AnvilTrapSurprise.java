/*
 * Pastes the trap schematic around the player and then puts an anvil a configured number of blocks
 * above them.
 */
package org.talvatec.superluckyblock.surprises.premade.building;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;
import org.talvatec.superluckyblock.utils.MaterialUtil;
import org.talvatec.superluckyblock.worldedit.SchematicLoader;

public class AnvilTrapSurprise extends SurpriseImpl
{
    public AnvilTrapSurprise(String luckyblockName)
    {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath()
    {
        return "Surprises.AnvilTrap";
    }

    @Override
    public void execute(Player player, Location location)
    {
        double anvilHeight = getLuckyBlockConfig().getDouble(getConfigPath() + ".AnvilHeight");
        SchematicLoader schematic = new SchematicLoader("slb_trap.schem");
        // Uses the player's position, not the location passed in.
        schematic.paste(player.getLocation(), false);
        // Runs after the paste so that the schematic cannot overwrite the anvil. With the player
        // at y=64.0 and AnvilHeight 5, the anvil goes in the block at y=69.
        player.getLocation().add(0, anvilHeight, 0).getBlock().setType(MaterialUtil.getMaterial("ANVIL"));
    }
}
