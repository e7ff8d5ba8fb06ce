/*
 * Heals the user by the section's Amount, capped at 20, and shows 50 heart particles at their
 * position.
 */
package org.talvatec.superluckyblock.wands.premade;

import org.bukkit.Location;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.utils.ParticleUtil;
import org.talvatec.superluckyblock.wands.PremadeWand;

public class HealWand extends PremadeWand {

    @Override
    public String getName() {
        return "Heal";
    }

    @Override
    public void onUse(Player player, Location playerLocation) {
        double newHealth = player.getHealth() + getConfigurationSection().getDouble("Amount");

        // Health 15 plus Amount 8 gives 23, which is cut to 20.
        if(newHealth > 20)
            newHealth = 20;

        player.setHealth(newHealth);
        player.getWorld().spawnParticle(ParticleUtil.getParticle("HEART"), player.getLocation(), 50);
    }

}
