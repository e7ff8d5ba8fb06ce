/*
 * Launches a blaze from one block above the user's eyes, thrown along their look direction with
 * extra speed from the section's ThrowStrength.
 */
package org.talvatec.superluckyblock.wands.premade;

import org.bukkit.Location;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.wands.PremadeWand;

public class BlazeWand extends PremadeWand {

    @Override
    public String getName() {
        return "Blaze";
    }

    @Override
    public void onUse(Player player, Location playerLocation) {
        Location location = player.getEyeLocation();
        Blaze blaze;
        // add moves the eye location object itself; its pitch and yaw stay the same, so the next
        // line still reads the look direction from it.
        blaze = (Blaze) player.getWorld().spawnEntity(location.add(0, 1, 0), EntityType.BLAZE);
        blaze.setVelocity(player.getLocation().getDirection().add(location.getDirection().multiply(getConfigurationSection().getDouble("ThrowStrength"))));
    }

}
