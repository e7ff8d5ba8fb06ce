package org.talvatec.superluckyblock;

import org.bukkit.Location;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;

/**
 * Action that spawns a slime entity near the player and launches it in the direction the player is facing.
 */
public class SlimeLaunchAction extends LuckyBlockDrop {

    /**
     * Velocity multiplier read from the action configuration.
     */
    private final double velocityMultiplier = getConfigSection().getDouble(
            StringLookup.decrypt(""));

    /**
     * Spawns a slime one block above the player's eye position and sets its velocity based on the player's facing and eye direction.
     *
     * @param player the player receiving the slime launch action
     * @param location the location of the action (not used)
     */
    @Override
    public void launch(Player player, Location location) {
        Slime slime =
                (Slime) player.getWorld().spawnEntity(player.getEyeLocation().add(0, 1, 0), EntityType.SLIME);
        slime.setVelocity(
                player.getLocation().getDirection().add(player.getEyeLocation().getDirection().multiply(velocityMultiplier)));
    }

    /**
     * Returns the configuration path where this action's settings are located.
     *
     * @return the configuration key path for this action
     */
    @Override
    public String getConfigPath() {
        return StringLookup.decrypt("");
    }
}
