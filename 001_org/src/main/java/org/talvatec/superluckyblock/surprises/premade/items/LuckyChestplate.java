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

/**
 * Surprise that drops one named diamond chestplate, with each enchantment rolled on its own
 * against the values under Surprises.LuckyChestplate.
 */
public class LuckyChestplate extends SurpriseImpl {

    public LuckyChestplate(final String luckyblockName) {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath() {
        return "Surprises.LuckyChestplate";
    }

    @Override
    public void execute(final Player player, Location location) {
        // Only the player's world is used; the drop lands at the given location, not at the
        // player.
        final World world = player.getWorld();

        ItemStack chestplate = new ItemStack(MaterialUtil.getMaterial("DIAMOND_CHESTPLATE"));
        final ItemMeta meta = chestplate.getItemMeta();

        meta.setDisplayName(this.getDisplayName());
        // The meta is stored before any enchantment is added because getItemMeta hands back a
        // copy; storing that copy afterwards would wipe the enchantments.
        chestplate.setItemMeta(meta);

        // Each enchantment gets a fresh roll, so any mix from none to all five can appear. Unsafe
        // adds skip the vanilla level and item checks, so levels above the normal cap still apply.
        if(getRandomNumber() <= this.getEnchantmentChance("Mending")) {
            chestplate.addUnsafeEnchantment(Enchantment.MENDING, this.getRandomEnchantmentLevel("Mending"));
        }
        if(getRandomNumber() <= this.getEnchantmentChance("Thorns")) {
            chestplate.addUnsafeEnchantment(Enchantment.THORNS, this.getRandomEnchantmentLevel("Thorns"));
        }
        if(getRandomNumber() <= this.getEnchantmentChance("DepthStrider")) {
            chestplate.addUnsafeEnchantment(Enchantment.DEPTH_STRIDER, this.getRandomEnchantmentLevel("DepthStrider"));
        }
        if(getRandomNumber() <= this.getEnchantmentChance("Protection")) {
            chestplate.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, this.getRandomEnchantmentLevel("Protection"));
        }
        if(getRandomNumber() <= this.getEnchantmentChance("Unbreaking")) {
            chestplate.addUnsafeEnchantment(Enchantment.DURABILITY, this.getRandomEnchantmentLevel("Unbreaking"));
        }

        world.dropItemNaturally(location, chestplate);
    }

    /**
     * Get the LuckyChestplate's display name.
     *
     * @return The LuckyChestplate's display name.
     */
    private String getDisplayName() {
        return ChatUtil.colorText(this.getLuckyBlockConfig().getString(this.getConfigPath() + ".DisplayName"));
    }

    /**
     * Get the (Un)"enchantType" enchantment chance defined in
     * order to determine if the diamond chestplate should have this enchantment or not.
     *
     * @param enchantType Enchant type
     * @return (Un)"enchantType" enchantment chance.
     */
    private double getEnchantmentChance(String enchantType) {
        // For "Thorns" this reads Surprises.LuckyChestplate.Enchantments.Thorns.Chance, a
        // percentage compared against the 0 to 100 roll.
        return this.getLuckyBlockConfig().getDouble(this.getConfigPath() + ".Enchantments." + enchantType + ".Chance");
    }

    /**
     * Get a "random" "enchantType" enchantment level to apply to a random
     * diamond chestplate based on the min and max levels given in the config.
     *
     * @param enchantType Enchant type
     * @return A "random" "enchantType" enchantment level to apply to the random diamond chestplate.
     */
    private int getRandomEnchantmentLevel(String enchantType) {
        final LuckyblockConfig config = this.getLuckyBlockConfig();
        return CalculationUtil.getRandomInt(
                config.getInt(this.getConfigPath() + ".Enchantments." + enchantType + ".MinLevel"),
                config.getInt(this.getConfigPath() + ".Enchantments." + enchantType + ".MaxLevel"));
    }

    /**
     * Get a random number for enchantment applications.
     *
     * @return A random number for enchantment applications.
     */
    private double getRandomNumber() {
        return CalculationUtil.getRandomDouble(0, 100);
    }
}
