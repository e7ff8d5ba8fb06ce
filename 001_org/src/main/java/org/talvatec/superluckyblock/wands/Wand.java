/*
 * Base type for every wand: subclasses supply the name, display name, item, uses, cooldown and
 * onUse action. This class holds the wands configuration taken from the ConfigCache singleton,
 * plus a cancelled flag that subclasses set and callers read.
 */
package org.talvatec.superluckyblock.wands;

import org.bukkit.Location;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.talvatec.superluckyblock.configs.ConfigCache;

public abstract class Wand {

    // Final variables (these won't change)
    private final ConfigCache configCache = ConfigCache.getInstance();
    /**
     * Field initializers run in declaration order, so configCache is assigned before this line
     * reads it; each instance captures the wands config once, at construction.
     */
    private final FileConfiguration wandsConfig = configCache.getWandsConfig();

    private boolean isCancelled = false;

    public abstract String getName();

    public abstract String getDisplayName();

    public abstract ItemStack getItem();

    public abstract int getUses();

    public abstract int getCooldown();

    public abstract void onUse(Player player, Location playerLocation);

    protected void setCancelled(boolean cancelled) {
        this.isCancelled = cancelled;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public FileConfiguration getWandsConfig() {
        return wandsConfig;
    }
}
