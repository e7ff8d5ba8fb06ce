/*
 * Surprise that drops one falling block, of a material fixed by a constant, above the location it
 * is given.
 */
package org.talvatec.superluckyblock;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.material.MaterialData;

public class FallingBlockAction extends AbstractSurprise
{

    public FallingBlockAction(String key) {
        super(key);
    }

    @Override
    public String getConfigPath() {
        return StringCipher.decryptString("");
    }

    @Override
    public void execute(Player player, Location location)
    {
        ConfigFile config = getConfig();
        World world = player.getWorld();
        MaterialData materialData = new MaterialData(MaterialUtil.parseMaterial(StringCipher.decryptString("")));

        double yOffset = config.getDouble(getConfigPath() + StringCipher.decryptString(""));

        // Only y moves, by the offset read above, e.g. 15 from y 64 gives 79. x and z stay, and
        // the world is the player's, not the location's.
        world.spawnFallingBlock(new Location(world, location.getX(), location.getY() + yOffset, location.getZ()), materialData);
    }
}
