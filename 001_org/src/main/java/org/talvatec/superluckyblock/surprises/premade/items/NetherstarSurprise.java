/*
 * Drops nether stars at the block location as one item stack whose size is the Amount value under
 * the Netherstar config path. Unlike the scatter surprises, all the stars land together in a
 * single drop.
 */
package org.talvatec.superluckyblock.surprises.premade.items;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public class NetherstarSurprise extends SurpriseImpl {

    public NetherstarSurprise(final String luckyblockName) {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath() {
        return "Surprises.Netherstar";
    }

    @Override
    public void execute(final Player player, Location location) {
        final World world = player.getWorld();

        // The count becomes the stack size rather than a loop count.
        int amt = this.getLuckyBlockConfig().getInt(this.getConfigPath() + ".Amount");
        world.dropItemNaturally(location, new ItemStack(MaterialUtil.getMaterial("NETHER_STAR"), amt));
    }
}
