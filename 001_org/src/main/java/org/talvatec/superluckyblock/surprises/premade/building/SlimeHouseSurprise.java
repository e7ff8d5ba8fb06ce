/*
 * Pastes the slime house schematic at the player's position; beyond the base keys under
 * "Surprises.SlimeHouse" it reads no settings.
 */
package org.talvatec.superluckyblock.surprises.premade.building;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;
import org.talvatec.superluckyblock.worldedit.SchematicLoader;

public class SlimeHouseSurprise extends SurpriseImpl
{
    public SlimeHouseSurprise(String luckyblockName)
    {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath()
    {
        return "Surprises.SlimeHouse";
    }

    @Override
    public void execute(Player player, Location location)
    {
        SchematicLoader schematic = new SchematicLoader("slb_slimehouse.schem");
        // Anchored at the player's location rather than the opened block's location.
        schematic.paste(player.getLocation(), false);
    }
}
