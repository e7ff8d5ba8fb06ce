/*
 * Spawns a configured number of endermen at the given location in the player's world when this
 * surprise is executed.
 */
package org.talvatec.superluckyblock;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class EndermanSpawnEffect extends AbstractSurprise
{
    @Override
    public String getConfigPath() {
        return LuckyblockBreakListener.decryptString("");
    }
    
    @Override
    public void execute(final Player player, final Location location) {
        final World world = player.getWorld();
        final int amount = this.getConfig().getInt(this.getConfigPath() + LuckyblockBreakListener.decryptString(""));
        // The count comes from a key under this surprise's config path; zero or a negative value
        // spawns none, and every enderman appears at the same location.
        for (int spawned = 0; spawned < amount; spawned++) {
            world.spawnEntity(location, EntityType.ENDERMAN);
        }
    }
    
    public EndermanSpawnEffect(final String fileName) {
        super(fileName);
    }
}
