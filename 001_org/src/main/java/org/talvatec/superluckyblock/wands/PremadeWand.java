/*
 * Reads a wand's display text, item type, use count and cooldown from the wands configuration
 * section keyed by the subclass's getName(), so a subclass only supplies a name and onUse. getItem
 * builds the stack from getMaterial and getDisplayName.
 */
package org.talvatec.superluckyblock.wands;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.talvatec.superluckyblock.utils.ChatUtil;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public abstract class PremadeWand extends Wand {

    @Override
    public String getDisplayName() {
        return ChatUtil.colorText(getConfigurationSection().getString("DisplayName"));
    }

    public Material getMaterial() {
        return MaterialUtil.getMaterial(getConfigurationSection().getString("Material"), "STICK");
    }

    @Override
    public ItemStack getItem() {
        ItemStack wandstack = new ItemStack(getMaterial());
        ItemMeta wandmeta = wandstack.getItemMeta();
        wandmeta.setDisplayName(getDisplayName());
        // The display name is set on the meta copy and only reaches the stack once setItemMeta
        // writes it back.
        wandstack.setItemMeta(wandmeta);
        return wandstack;
    }

    @Override
    public int getUses() {
        // Bukkit's getInt reads a missing key as 0.
        return getConfigurationSection().getInt("Uses");
    }

    @Override
    public int getCooldown() {
        return getConfigurationSection().getInt("Cooldown");
    }

    public ConfigurationSection getConfigurationSection() {
        // The key is getName() as returned, so a subclass returning Blaze reads the top-level
        // Blaze section of the wands config.
        return getWandsConfig().getConfigurationSection(getName());
    }

}
