package org.talvatec.superluckyblock.wands.premade;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.talvatec.superluckyblock.wands.PremadeWand;

public class TNTWand extends PremadeWand {

    @Override
    public String getName() {
        return "TNT";
    }

    @Override
    public void onUse(Player player, Location playerLocation) {
        TNTPrimed tnt;
        Location eyeLocation = player.getEyeLocation();

        // Location.add mutates, so the TNT spawns one block above the eyes.
        tnt = (TNTPrimed) player.getWorld().spawnEntity(eyeLocation.add(0, 1, 0), EntityType.PRIMED_TNT);
        double throwStrength = getConfigurationSection().getDouble("ThrowStrength");
        // Passed location's direction plus the look direction times ThrowStrength; with matching
        // directions, strength 0.5 gives 1.5 times the unit vector.
        tnt.setVelocity(playerLocation.getDirection().add(eyeLocation.getDirection().multiply(throwStrength)));

    }

}
