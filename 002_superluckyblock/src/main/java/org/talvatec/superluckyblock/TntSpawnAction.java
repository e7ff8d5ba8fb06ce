/*
 * Drop that spawns primed TNT one block above the player's eyes and throws it.
 */
package org.talvatec.superluckyblock;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.util.Vector;

public class TntSpawnAction extends LuckyBlockDrop {

    /**
     * Read once, when the drop is constructed.
     */
    private final double power = getConfigSection().getDouble(StringLookup.lookup(""));

    @Override
    public void launch(Player player, Location targetLocation)
    {
        World world = player.getWorld();
        Location spawnLocation = player.getEyeLocation().add(0, 1, 0);

        TNTPrimed tnt = (TNTPrimed) world.spawnEntity(spawnLocation, EntityType.PRIMED_TNT);
        Vector direction = targetLocation.getDirection();
        // Velocity is the target's facing vector plus the eye direction times power; for example,
        // both facing +x with power 2 gives (3, 0, 0).
        Vector finalVector = direction.add(player.getEyeLocation().getDirection().multiply(this.power));

        tnt.setVelocity(finalVector);
    }

    @Override
    public String getConfigKey()
    {
        return StringLookup.lookup("");
    }

}
