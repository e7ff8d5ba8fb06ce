/*
 * Launches a slime from one block above the user's eyes, thrown along their look direction with
 * extra speed from ThrowStrength.
 */
package org.talvatec.superluckyblock.wands.premade;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;
import org.talvatec.superluckyblock.wands.PremadeWand;

public class SlimeWand extends PremadeWand {

    @Override
    public String getName() {
        return "Slime";
    }

    @Override
    public void onUse(Player player, Location playerLocation) {
        Location location = player.getEyeLocation();
        Slime slime;

        slime = (Slime) player.getWorld().spawnEntity(location.add(0, 1, 0), EntityType.SLIME);
        // The velocity is the look direction plus the eye direction times ThrowStrength; with both
        // directions equal, strength 1 doubles the unit vector.
        slime.setVelocity(player.getLocation().getDirection().add(location.getDirection().multiply(getConfigurationSection().getDouble("ThrowStrength"))));
    }

}
