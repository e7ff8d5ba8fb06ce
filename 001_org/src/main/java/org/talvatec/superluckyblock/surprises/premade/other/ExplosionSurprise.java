/*
 * Creates an explosion at the given location when the surprise runs, its power read as a double
 * from this surprise's config section and narrowed to float for the call.
 */
package org.talvatec.superluckyblock.surprises.premade.other;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;

public class ExplosionSurprise extends SurpriseImpl {

    public ExplosionSurprise(String luckyblockName) {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath() {
        return "Surprises.Explosion";
    }

    @Override
    public void execute(Player player, Location location) {
        // The explosion goes into the player's world, not the location's, so the two must be in
        // the same world.
        World world = player.getWorld();
        double power = getLuckyBlockConfig().getDouble(getConfigPath() + ".Power");
        world.createExplosion(location, (float) power);
    }
}
