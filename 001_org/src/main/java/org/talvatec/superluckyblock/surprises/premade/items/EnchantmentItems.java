/*
 * Drops a bundle of enchanting supplies at the block's location: lapis, books, enchanting tables
 * and experience bottles. Each stack size comes from its own key under getConfigPath(), so each
 * amount can be tuned on its own.
 */
package org.talvatec.superluckyblock.surprises.premade.items;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.talvatec.superluckyblock.configs.LuckyblockConfig;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public class EnchantmentItems extends SurpriseImpl {

    public EnchantmentItems(String luckyblockName) {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath() {
        return "Surprises.EnchantmentItems";
    }

    @Override
    public void execute(Player player, Location location) {
        // The config is fetched once into a local variable and reused for all four reads.
        LuckyblockConfig luckyblockConfig = this.getLuckyBlockConfig();
        World world = player.getWorld();
        int lapisAmount = luckyblockConfig.getInt(getConfigPath() + ".LapisAmount");
        int bookAmount = luckyblockConfig.getInt(getConfigPath() + ".BookAmount");
        int enchantmentTablesAmount = luckyblockConfig.getInt(getConfigPath() + ".EnchantmentTablesAmount");
        int expBottlesAmount = luckyblockConfig.getInt(getConfigPath() + ".EXPBottlesAmount");
        // One stack is built for each item type. Each stack's size is its configured amount, and
        // the materials are looked up by name through MaterialUtil.
        ItemStack lapis = new ItemStack(MaterialUtil.getMaterial("LAPIS_LAZULI"), lapisAmount),
                books = new ItemStack(MaterialUtil.getMaterial("BOOK"), bookAmount),
                enchantingTables = new ItemStack(MaterialUtil.getMaterial("ENCHANTING_TABLE"), enchantmentTablesAmount),
                expBottles = new ItemStack(MaterialUtil.getMaterial("EXPERIENCE_BOTTLE"), expBottlesAmount);
        // Each stack is dropped in its own call, so the four types land as separate item entities
        // in the order lapis, books, tables, bottles.
        world.dropItemNaturally(location, lapis);
        world.dropItemNaturally(location, books);
        world.dropItemNaturally(location, enchantingTables);
        world.dropItemNaturally(location, expBottles);
    }

}
