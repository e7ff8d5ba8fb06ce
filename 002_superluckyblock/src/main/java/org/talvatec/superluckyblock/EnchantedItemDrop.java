package org.talvatec.superluckyblock;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EnchantedItemDrop extends AbstractSurprise {

    @Override
    public String getConfigPath() {
        return LuckyblockBreakListener.decryptString("");
    }

    public EnchantedItemDrop(String id) {
        super(id);
    }

    @Override
    public void execute(Player player, Location loc) {
        World world = player.getWorld();

        ItemStack itemStack = new ItemStack(MaterialUtil.parseMaterial(LuckyblockBreakListener.decryptString("")));
        ItemMeta meta = itemStack.getItemMeta();
        meta.setDisplayName(buildDisplayName());
        itemStack.setItemMeta(meta);

        double fallChance = readDouble(LuckyblockBreakListener.decryptString(""));
        if (randomChance() <= fallChance) {
            itemStack.addUnsafeEnchantment(Enchantment.PROTECTION_FALL, randomLevel(LuckyblockBreakListener.decryptString("")));
        }
        double mendChance = readDouble(LuckyblockBreakListener.decryptString(""));
        if (randomChance() <= mendChance) {
            itemStack.addUnsafeEnchantment(Enchantment.MENDING, randomLevel(LuckyblockBreakListener.decryptString("")));
        }

        double thornsChance = readDouble(LuckyblockBreakListener.decryptString(""));
        if (randomChance() <= thornsChance) {
            itemStack.addUnsafeEnchantment(Enchantment.THORNS, randomLevel(LuckyblockBreakListener.decryptString("")));
        }

        double depthChance = readDouble(LuckyblockBreakListener.decryptString(""));
        if (randomChance() <= depthChance) {
            itemStack.addUnsafeEnchantment(Enchantment.DEPTH_STRIDER, randomLevel(LuckyblockBreakListener.decryptString("")));
        }

        double protectionChance = readDouble(LuckyblockBreakListener.decryptString(""));
        if (randomChance() <= protectionChance) {
            itemStack.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, randomLevel(LuckyblockBreakListener.decryptString("")));
        }

        double unbreakingChance = readDouble(LuckyblockBreakListener.decryptString(""));
        if (randomChance() <= unbreakingChance) {
            itemStack.addUnsafeEnchantment(Enchantment.DURABILITY, randomLevel(LuckyblockBreakListener.decryptString("")));
        }

        world.dropItemNaturally(loc, itemStack);
    }

    private String buildDisplayName() {
        String name = getConfig().getString(getConfigPath() + LuckyblockBreakListener.decryptString(""));
        return Messages.colorize(name);
    }

    private int randomLevel(String key) {
        ConfigFile cfg = getConfig();
        int min = cfg.getInt(getConfigPath()+ LuckyblockBreakListener.decryptString("") + key + LuckyblockBreakListener.decryptString(""));
        int max = cfg.getInt(getConfigPath() + LuckyblockBreakListener.decryptString("") + key + LuckyblockBreakListener.decryptString(""));
        return RandomUtil.randomInt(min, max);
    }

    private double randomChance() {
        return RandomUtil.randomDouble(0, 100);
    }

    private double readDouble(String key) {
        ConfigFile cfg = getConfig();
        return cfg.getDouble(getConfigPath() + LuckyblockBreakListener.decryptString("") + key + LuckyblockBreakListener.decryptString(""));
    }
}
