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
 * Surprise that drops one named diamond sword, with each of seven enchantments rolled on its own
 * against the values under Surprises.LuckySword.
 */
public class LuckySword extends SurpriseImpl {

    public LuckySword(final String luckyblockName) {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath() {
        return "Surprises.LuckySword";
    }

    @Override
    public void execute(final Player player, Location location) {
        // Only the player's world is used; the drop lands at the given location, not at the
        // player.
        final World world = player.getWorld();

        ItemStack sword = new ItemStack(MaterialUtil.getMaterial("DIAMOND_SWORD"));
        final ItemMeta meta = sword.getItemMeta();

        meta.setDisplayName(this.getDisplayName());
        // The meta is stored before any enchantment is added because getItemMeta hands back a
        // copy; storing that copy afterwards would wipe the enchantments.
        sword.setItemMeta(meta);

        // Each enchantment gets a fresh roll, so any mix from none to all seven can appear; a
        // Chance of 25 passes about one roll in four. Unsafe adds skip the vanilla level and item
        // checks.
        if(getRandomNumber() <= this.getEnchantmentChance("Unbreaking")) {
            sword.addUnsafeEnchantment(Enchantment.DURABILITY, this.getRandomEnchantmentLevel("Unbreaking"));
        }
        if(getRandomNumber() <= this.getEnchantmentChance("FireAspect")) {
            sword.addUnsafeEnchantment(Enchantment.FIRE_ASPECT, this.getRandomEnchantmentLevel("FireAspect"));
        }
        if(getRandomNumber() <= this.getEnchantmentChance("Knockback")) {
            sword.addUnsafeEnchantment(Enchantment.KNOCKBACK, this.getRandomEnchantmentLevel("Knockback"));
        }
        if(getRandomNumber() <= this.getEnchantmentChance("Looting")) {
            sword.addUnsafeEnchantment(Enchantment.LOOT_BONUS_MOBS, this.getRandomEnchantmentLevel("Looting"));
        }
        if(getRandomNumber() <= this.getEnchantmentChance("Mending")) {
            sword.addUnsafeEnchantment(Enchantment.MENDING, this.getRandomEnchantmentLevel("Mending"));
        }
        if(getRandomNumber() <= this.getEnchantmentChance("Sharpness")) {
            sword.addUnsafeEnchantment(Enchantment.DAMAGE_ALL, this.getRandomEnchantmentLevel("Sharpness"));
        }
        if(getRandomNumber() <= this.getEnchantmentChance("SweepingEdge")) {
            sword.addUnsafeEnchantment(Enchantment.SWEEPING_EDGE, this.getRandomEnchantmentLevel("SweepingEdge"));
        }

        world.dropItemNaturally(location, sword);
    }

    /**
     * Get the LuckySword's display name.
     *
     * @return The LuckySword's display name.
     */
    private String getDisplayName() {
        return ChatUtil.colorText(this.getLuckyBlockConfig().getString(this.getConfigPath() + ".DisplayName"));
    }

    /**
     * Get the (Un)"enchantType" enchantment chance defined in
     * order to determine if the diamond sword should have this enchantment or not.
     *
     * @param enchantType Enchant type
     * @return (Un)"enchantType" enchantment chance.
     */
    private double getEnchantmentChance(String enchantType) {
        // For "Sharpness" this reads Surprises.LuckySword.Enchantments.Sharpness.Chance, a
        // percentage compared against the 0 to 100 roll.
        return this.getLuckyBlockConfig().getDouble(this.getConfigPath() + ".Enchantments." + enchantType + ".Chance");
    }

    /**
     * Get a "random" "enchantType" enchantment level to apply to a random
     * diamond sword based on the min and max levels given in the config.
     *
     * @param enchantType Enchant type
     * @return A "random" "enchantType" enchantment level to apply to the random diamond sword.
     */
    private int getRandomEnchantmentLevel(String enchantType) {
        final LuckyblockConfig config = this.getLuckyBlockConfig();
        // MinLevel and MaxLevel sit beside Chance under the same enchantType key, so the spelling
        // used in execute must match the config.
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
