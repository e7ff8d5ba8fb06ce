/*
 * Strikes lightning at the block the user is looking at, searching up to the section's Range.
 */
package org.talvatec.superluckyblock.wands.premade;

import org.bukkit.Location;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.utils.MaterialUtil;
import org.talvatec.superluckyblock.wands.PremadeWand;

public class LightningWand extends PremadeWand {

    @Override
    public String getName() {
        return "Lightning";
    }

    @Override
    public void onUse(Player player, Location playerLocation) {
        // With a null set, only air is treated as see-through during the search.
        Block block = player.getTargetBlock(null, getConfigurationSection().getInt("Range"));

        // An air result, such as sky within Range, produces no strike.
        if(!block.getType().equals(MaterialUtil.getMaterial("AIR")))
            player.getWorld().strikeLightning(block.getLocation());
    }

}
