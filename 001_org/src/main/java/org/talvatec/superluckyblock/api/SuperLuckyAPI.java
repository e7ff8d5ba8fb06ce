package org.talvatec.superluckyblock.api;

import org.bukkit.plugin.Plugin;
import org.talvatec.superluckyblock.api.managers.LuckyblockManager;

/**
 * Static holder that other classes use to reach the plugin instance and the luckyblock manager.
 * Both fields stay null until their setters are called.
 */
public class SuperLuckyAPI {

    private static LuckyblockManager luckyblockManager;
    private static Plugin plugin;

    /**
     * Returns the Luckyblock manager
     *
     * @return Luckyblock manager
     */
    public static LuckyblockManager getLuckyblockManager() {
        return luckyblockManager;
    }

    /**
     * Sets the Luckyblock manager
     *
     * @param luckyblockManager The Luckyblock manager
     */
    public static void setLuckyblockManager(LuckyblockManager luckyblockManager) {
        SuperLuckyAPI.luckyblockManager = luckyblockManager;
    }

    /**
     * Returns the Superluckyblock plugin instance
     *
     * @return the Superluckyblock plugin instance
     */
    public static Plugin getPlugin() {
        return plugin;
    }

    /**
     * Sets the Superluckyblock plugin instance
     *
     * @param plugin The Superluckyblock plugin instance
     */
    public static void setPlugin(Plugin plugin) {
        SuperLuckyAPI.plugin = plugin;
    }
}
