/*
 * Surprise that drops a wand's item at the opened block, with its keys under "Wands.<name>", or
 * under "Wands.Custom.<name>" for a CustomWand.
 */
package org.talvatec.superluckyblock.surprises.premade;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.wands.Wand;
import org.talvatec.superluckyblock.wands.custom.CustomWand;

public class WandSurprise extends SurpriseImpl
{
    private final Wand wand;

    public WandSurprise(String luckyblockName, Wand wand)
    {
        super(luckyblockName);
        this.wand = wand;
    }

    @Override
    public String getConfigPath()
    {
        // A wand named "Fire" maps to "Wands.Fire", while a CustomWand named "Fire" maps to
        // "Wands.Custom.Fire".
        return !(wand instanceof CustomWand) ? "Wands." + wand.getName() : "Wands.Custom." + wand.getName();
    }

    @Override
    public void execute(Player player, Location location)
    {
        player.getWorld().dropItemNaturally(location, wand.getItem());
    }

    @Override
    public double getChance()
    {
        return getLuckyblockConfigNoDefaults().getDouble(getConfigPath() + ".Chance");
    }

    public Wand getWand()
    {
        return wand;
    }
}
