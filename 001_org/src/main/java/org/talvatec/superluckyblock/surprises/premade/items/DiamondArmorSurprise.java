/*
 * Drops a full set of diamond armor at the block's location: helmet, chestplate, leggings and
 * boots. Nothing is read from the config here, so the set is fixed, and getConfigPath() only names
 * the section.
 */
package org.talvatec.superluckyblock.surprises.premade.items;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public class DiamondArmorSurprise extends SurpriseImpl {

    public DiamondArmorSurprise(String luckyblockName) {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath() {
        return "Surprises.DiamondArmor";
    }

    @Override
    public void execute(Player player, Location location) {
        World world = player.getWorld();
        // Each piece is a single-item stack with no enchantments or name. Materials are looked up
        // by name through MaterialUtil.
        ItemStack helmet = new ItemStack(MaterialUtil.getMaterial("DIAMOND_HELMET"));
        ItemStack chestplate = new ItemStack(MaterialUtil.getMaterial("DIAMOND_CHESTPLATE"));
        ItemStack leggings = new ItemStack(MaterialUtil.getMaterial("DIAMOND_LEGGINGS"));
        ItemStack boots = new ItemStack(MaterialUtil.getMaterial("DIAMOND_BOOTS"));
        // Four separate drop calls produce four separate item entities, one for each armor slot.
        world.dropItemNaturally(location, helmet);
        world.dropItemNaturally(location, chestplate);
        world.dropItemNaturally(location, leggings);
        world.dropItemNaturally(location, boots);
    }
}
