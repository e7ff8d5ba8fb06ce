/*
 * Fires Amount fireballs from the user, each with a blaze shoot sound, spaced Delay ticks apart
 * through the Bukkit scheduler.
 */
package org.talvatec.superluckyblock.wands.premade;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.SuperLuckyBlock;
import org.talvatec.superluckyblock.utils.SoundUtil;
import org.talvatec.superluckyblock.wands.PremadeWand;

public class FireballWand extends PremadeWand {

    @Override
    public String getName() {
        return "Fireball";
    }

    @Override
    public void onUse(Player player, Location playerLocation) {

        for (int i = 0; i < getConfigurationSection().getInt("Amount"); i++) {
            // Task i waits Delay times i ticks, so Amount 3 with Delay 10 fires at 0, 10 and 20
            // ticks; even the first shot is scheduled rather than run inside this call.
            Bukkit.getScheduler().runTaskLater(SuperLuckyBlock.getInstance(), () -> {
                player.launchProjectile(Fireball.class);
                player.playSound(player.getEyeLocation(), SoundUtil.getSound("ENTITY_BLAZE_SHOOT"), 5, 5);
            }, getConfigurationSection().getLong("Delay") * i);
        }

    }

}
