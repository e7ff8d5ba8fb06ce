/*
 * Drops one pair of diamond boots with a configured display name at the block's location. Each of
 * six enchantments has its own chance to be added. An enchantment that passes its roll gets a
 * random level between its configured MinLevel and MaxLevel. The private helpers build config keys
 * of the form getConfigPath() + ".Enchantments." + name + a suffix, so every enchantment is tuned
 * separately.
 */
package org.talvatec.superluckyblock.surprises.premade.items;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.talvatec.superluckyblock.configs.LuckyblockConfig;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;
import org.talvatec.superluckyblock.utils.CalculationUtil;
import org.talvatec.superluckyblock.utils.ChatUtil;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public class LuckyBoots extends SurpriseImpl {

    public LuckyBoots(String luckyblockName) {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath() {
        return "Surprises.LuckyBoots";
    }

    @Override
    public void execute(Player player, Location location) {
        World world = player.getWorld();
        ItemStack boots = new ItemStack(MaterialUtil.getMaterial("DIAMOND_BOOTS"));
        // The display name is written on a copy of the meta, so setItemMeta is needed to apply it
        // to the boots.
        ItemMeta bootsMeta = boots.getItemMeta();
        bootsMeta.setDisplayName(getDisplayName());
        boots.setItemMeta(bootsMeta);
        // Each enchantment draws a fresh roll between 0 and 100 and is added when the roll is at
        // or below its Chance. For example, Chance 30 with a roll of 25 adds Feather Falling, and
        // a roll of 31 skips it.
        if (getRandomNumber() <= getEnchantmentChance("FeatherFalling"))
            boots.addUnsafeEnchantment(Enchantment.PROTECTION_FALL, getRandomEnchantmentLevel("FeatherFalling"));
        if (getRandomNumber() <= getEnchantmentChance("Mending"))
            boots.addUnsafeEnchantment(Enchantment.MENDING, getRandomEnchantmentLevel("Mending"));
        if (getRandomNumber() <= getEnchantmentChance("Thorns"))
            boots.addUnsafeEnchantment(Enchantment.THORNS, getRandomEnchantmentLevel("Thorns"));
        if (getRandomNumber() <= getEnchantmentChance("DepthStrider"))
            boots.addUnsafeEnchantment(Enchantment.DEPTH_STRIDER, getRandomEnchantmentLevel("DepthStrider"));
        if (getRandomNumber() <= getEnchantmentChance("Protection"))
            boots.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, getRandomEnchantmentLevel("Protection"));
        if (getRandomNumber() <= getEnchantmentChance("Unbreaking"))
            boots.addUnsafeEnchantment(Enchantment.DURABILITY, getRandomEnchantmentLevel("Unbreaking"));
        world.dropItemNaturally(location, boots);
    }

    /**
     * The raw DisplayName string from the config is passed through ChatUtil.colorText before it is
     * used as the item name.
     */
    private String getDisplayName() {
        return ChatUtil.colorText(this.getLuckyBlockConfig().getString(getConfigPath() + ".DisplayName"));
    }

    /**
     * enchantmentName must match a config section name under Enchantments, such as
     * "FeatherFalling" or "DepthStrider".
     */
    private double getEnchantmentChance(String enchantmentName) {
        return this.getLuckyBlockConfig().getDouble(getConfigPath() + ".Enchantments." + enchantmentName + ".Chance");
    }

    /**
     * MinLevel and MaxLevel are reread on every call, and only for enchantments that passed their
     * chance roll.
     */
    private int getRandomEnchantmentLevel(String enchantmentName) {
        LuckyblockConfig luckyblockConfig = getLuckyBlockConfig();
        int minLevel = luckyblockConfig.getInt(getConfigPath() + ".Enchantments." + enchantmentName + ".MinLevel");
        int maxLevel = luckyblockConfig.getInt(getConfigPath() + ".Enchantments." + enchantmentName + ".MaxLevel");
        return CalculationUtil.getRandomInt(minLevel, maxLevel);
    }

    /**
     * A new random value is drawn on each call, so the six enchantment checks are independent of
     * one another.
     */
    private double getRandomNumber() {
        return CalculationUtil.getRandomDouble(0, 100);
    }
}
