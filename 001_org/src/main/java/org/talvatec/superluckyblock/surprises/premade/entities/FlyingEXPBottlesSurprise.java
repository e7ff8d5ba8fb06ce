/*
 * Spawns Amount bats that each carry a thrown experience bottle as a passenger. The bats are made
 * invisible and silent, so the bottle appears to fly by itself.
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

public class FlyingEXPBottlesSurprise extends SurpriseImpl
{
    public FlyingEXPBottlesSurprise(String luckyblockName)
    {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath()
    {
        return "Surprises.FlyingEXPBottles";
    }

    @Override
    public void execute(Player player, Location location)
    {
        World world = player.getWorld();
        int amount = getLuckyBlockConfig().getInt(getConfigPath() + ".Amount");

        for (int i = 0; i < amount; i++)
        {
            Bat bat = (Bat) world.spawnEntity(location, EntityType.BAT);
            // The bottle spawns on the same spot and is mounted at once, before the effect and
            // silence are applied.
            bat.setPassenger(world.spawnEntity(location, EntityType.THROWN_EXP_BOTTLE));
            // Lasts 999999 ticks at amplifier 1, with the ambient and particle flags off so that
            // no effect swirl shows around the bat.
            bat.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, 999999, 1, false, false));
            bat.setSilent(true);
        }
    }
}
