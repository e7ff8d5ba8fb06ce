/*
 * An abstract surprise whose name, chance, message and permission check are all read from one
 * luckyblock config, which the constructor fetches from ConfigCache. Each getter builds its key
 * from getConfigPath() plus a fixed suffix such as ".Name" or ".Chance". Subclasses choose the
 * path, so one config can hold many surprises.
 */
package org.talvatec.superluckyblock.surprises.custom;

import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.configs.ConfigCache;
import org.talvatec.superluckyblock.configs.LuckyblockConfig;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;

public abstract class CustomSurprise extends SurpriseImpl {
    private final LuckyblockConfig customSurpriseConfig;

    public CustomSurprise(String configKey) {
        super(configKey);
        // The config is fetched once here and then reused by every getter and by subclasses
        // through getCustomSurpriseConfig().
        this.customSurpriseConfig = ConfigCache.getInstance().getLuckyBlockConfigNoDefaults(configKey);
    }

    @Override
    public String getName() {
        return getCustomSurpriseConfig().getString(getConfigPath() + ".Name");
    }

    @Override
    public double getChance() {
        return getCustomSurpriseConfig().getDouble(getConfigPath() + ".Chance");
    }

    @Override
    public boolean isMessageSet() {
        return getCustomSurpriseConfig().isSet(getConfigPath() + ".Message");
    }

    @Override
    public String getMessage() {
        return getCustomSurpriseConfig().getString(getConfigPath() + ".Message");
    }

    /**
     * Passes whenever Permission.Enabled does not read as boolean true, and also when no
     * permission string is found at Permission.Permission.
     */
    public boolean playerHasPermission(Player player) {
        String configKey = getConfigPath() + ".Permission";
        // Bukkit's getBoolean returns false for an absent key, so a surprise with no Permission
        // section lets every player through.
        if(!getCustomSurpriseConfig().getBoolean(configKey + ".Enabled")) return true;
        else {
            String permission = getCustomSurpriseConfig().getString(configKey + ".Permission");
            if(permission != null) {
                return player.hasPermission(permission);
            }
            return true;
        }
    }

    protected LuckyblockConfig getCustomSurpriseConfig() {
        return customSurpriseConfig;
    }
}
