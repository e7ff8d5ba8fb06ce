/*
 * Drops ender chests at the block's location, as one stack whose size is the Amount key under
 * getConfigPath().
 */
package org.talvatec.superluckyblock.surprises.premade.items;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public class EnderchestSurprise extends SurpriseImpl {

    public EnderchestSurprise(String luckyblockName) {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath() {
        return "Surprises.Enderchest";
    }

    @Override
    public void execute(Player player, Location location) {
        World world = player.getWorld();
        int enderchests = this.getLuckyBlockConfig().getInt(getConfigPath() + ".Amount");
        // The full amount goes out as a single ItemStack in one drop call. The material is looked
        // up by name through MaterialUtil.
        world.dropItemNaturally(location, new ItemStack(MaterialUtil.getMaterial("ENDER_CHEST"), enderchests));
    }

}
