/*
 * Strikes lightning either at the player or at the lucky block, chosen by the Location string in
 * this surprise's config section.
 */
package org.talvatec.superluckyblock.surprises.premade.other;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;

public class LightningSurprise extends SurpriseImpl {

    public LightningSurprise(String luckyblockName) {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath() {
        return "Surprises.Lightning";
    }

    @Override
    public void execute(Player player, Location location) {
        World world = player.getWorld();
        String mode = getLuckyBlockConfig().getString(getConfigPath() + ".Location");
        // Only the value "player", in any letter case, targets the player; every other value, such
        // as "block", strikes the lucky block's location instead.
        if (mode.equalsIgnoreCase("player")) {
            world.strikeLightning(player.getLocation());
        } else { //Strike lightning on luckyblock's location
            world.strikeLightning(location);
        }
    }
}
