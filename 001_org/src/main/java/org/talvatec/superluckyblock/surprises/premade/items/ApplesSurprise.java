/*
 * Drops apples at the block's location, as one stack whose size is the Amount key under
 * getConfigPath().
 */
package org.talvatec.superluckyblock.surprises.premade.items;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public class ApplesSurprise extends SurpriseImpl {

    public ApplesSurprise(String luckyblockName) {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath() {
        return "Surprises.Apples";
    }

    @Override
    public void execute(Player player, Location location) {
        World world = player.getWorld();
        int amount = this.getLuckyBlockConfig().getInt(getConfigPath() + ".Amount");
        // All the apples go out as a single ItemStack in one drop call, not as one item per apple.
        // The material is looked up by name through MaterialUtil.
        world.dropItemNaturally(location, new ItemStack(MaterialUtil.getMaterial("APPLE"), amount));
    }

}
