/*
 * Spawns Amount bats that each carry primed TNT as a passenger. The bats are made invisible and
 * silent, so the TNT appears to fly.
 */
package org.talvatec.superluckyblock.surprises.premade.entities;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Bat;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;

public class FlyingTNTSurprise extends SurpriseImpl
{
    public FlyingTNTSurprise(String luckyblockName)
    {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath()
    {
        return "Surprises.FlyingTNT";
    }

    @Override
    public void execute(Player player, Location location)
    {
        World world = player.getWorld();
        int amount = getLuckyBlockConfig().getInt(getConfigPath() + ".Amount");

        for (int i = 0; i < amount; i++)
        {
            Bat bat = (Bat) world.spawnEntity(location, EntityType.BAT);
            // The TNT is primed as it spawns and keeps its own fuse, so it explodes wherever the
            // bat has carried it by then.
            bat.setPassenger(world.spawnEntity(location, EntityType.PRIMED_TNT));
            // Lasts 999999 ticks at amplifier 1, with the ambient and particle flags off so that
            // no particles show around the bat.
            bat.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 999999, 1, false, false));
            bat.setSilent(true);
        }
    }
}
