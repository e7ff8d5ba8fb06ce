/*
 * Pastes the lava hole schematic at the player's position; beyond the base keys under
 * "Surprises.LavaHole" it reads no settings.
 */
package org.talvatec.superluckyblock.surprises.premade.building;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;
import org.talvatec.superluckyblock.worldedit.SchematicLoader;

public class LavaHoleSurprise extends SurpriseImpl
{
    public LavaHoleSurprise(String luckyblockName)
    {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath()
    {
        return "Surprises.LavaHole";
    }

    @Override
    public void execute(Player player, Location location)
    {
        SchematicLoader schematic = new SchematicLoader("slb_lavahole.schem");
        // Anchored at the player's location, not the opened block's location.
        schematic.paste(player.getLocation(), false);
    }
}
