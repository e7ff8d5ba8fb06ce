/*
 * Reads one dropped-item entry from a config section: material, amount, display name and the
 * enchantment list with its Enabled flag. CustomSurpriseImpl creates one for each key under Items,
 * calls load, and builds an ItemStack from the getters.
 */
package org.talvatec.superluckyblock.surprises.custom;

import java.util.List;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.talvatec.superluckyblock.utils.MaterialUtil;

/**
 * One item entry read from configPath; material, amount and the other fields stay unset until
 * load is called.
 */
class CustomSurpriseItem {
    private final FileConfiguration luckyblockConfig;
    private final String configPath;

    private Material material;
    private int amount;
    private String displayName;
    private boolean hasDisplayName;
    private boolean hasEnchantments;
    private List<String> enchantments;

    public CustomSurpriseItem(FileConfiguration luckyblockConfig, String configPath) {
        this.luckyblockConfig = luckyblockConfig;
        this.configPath = configPath;
    }

    public CustomSurpriseItem load() {
        String materialStr = luckyblockConfig.getString(configPath + ".Material");
        // A material name that MaterialUtil rejects becomes AIR.
        if(MaterialUtil.isMaterialNameValid(materialStr)) {
            material = MaterialUtil.getMaterial(materialStr);
        } else {
            material = MaterialUtil.getMaterial("AIR");
        }

        // An absent Amount reads as 0.
        amount = luckyblockConfig.getInt(configPath + ".Amount");

        displayName = luckyblockConfig.getString(configPath + ".DisplayName");
        // Only "none", in any case, turns the display name off. Any other value, including null
        // from an absent key, counts as a display name.
        hasDisplayName = !"none".equalsIgnoreCase(displayName);

        // The list is applied only when Enabled is true. Its entries are "NAME" or "NAME:LEVEL"
        // and are parsed in CustomSurpriseImpl.addEnchantmentsToItem.
        hasEnchantments = luckyblockConfig.getBoolean(configPath + ".Enchantments.Enabled");
        enchantments = luckyblockConfig.getStringList(configPath + ".Enchantments.Enchantments");

        return this;
    }

    public String getConfigPath() {
        return configPath;
    }

    public Material getMaterial() {
        return material;
    }

    public int getAmount() {
        return amount;
    }

    public boolean hasDisplayName() {
        return hasDisplayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean hasEnchantments() {
        return hasEnchantments;
    }

    public List<String> getEnchantments() {
        return enchantments;
    }
}
