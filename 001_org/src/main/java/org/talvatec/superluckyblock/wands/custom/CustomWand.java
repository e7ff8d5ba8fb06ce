/*
 * A wand defined in a luckyblock's own configuration rather than in the shared wands file. It
 * keeps the name and luckyblock given to its constructor and reads the display name, item type,
 * uses and cooldown from that luckyblock's Wands.Custom section under the name. getItem builds the
 * stack from getMaterial and getDisplayName, so subclasses add only onUse.
 */
package org.talvatec.superluckyblock.wands.custom;

import org.bukkit.Material;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.utils.ChatUtil;
import org.talvatec.superluckyblock.utils.MaterialUtil;
import org.talvatec.superluckyblock.wands.Wand;

public abstract class CustomWand extends Wand {

    private final String name;
    private final Luckyblock luckyblock;


    public CustomWand(String name, Luckyblock luckyblock) {
        this.name = name;
        this.luckyblock = luckyblock;
    }

    @Override
    public String getName() {
        return name;
    }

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
        // The meta is a copy, so the name only reaches the stack after setItemMeta.
        wandstack.setItemMeta(wandmeta);
        return wandstack;
    }

    @Override
    public int getUses() {
        // A missing Uses or Cooldown key reads as 0 through Bukkit's getInt.
        return getConfigurationSection().getInt("Uses");
    }

    @Override
    public int getCooldown() {
        return getConfigurationSection().getInt("Cooldown");
    }

    protected ConfigurationSection getConfigurationSection() {
        // The name is inserted as given: name Rocket reads the path Wands.Custom.Rocket.
        return this.luckyblock.getConfig().getConfigurationSection("Wands.Custom." + getName());
    }

}
