/*
 * Static holder that gives API users the plugin and its LuckyblockManager. Each getter returns
 * null until the matching setter has run.
 */
package org.talvatec.superluckyblock.api;

import org.bukkit.plugin.Plugin;
import org.talvatec.superluckyblock.api.managers.LuckyblockManager;

public class SuperLuckyAPI {
    private static LuckyblockManager luckyblockManager;
    private static Plugin plugin;

    public static void setLuckyblockManager(LuckyblockManager luckyblockManager) {
        SuperLuckyAPI.luckyblockManager = luckyblockManager;
    }

    public static LuckyblockManager getLuckyblockManager() {
        return luckyblockManager;
    }

    public static void setPlugin(Plugin plugin) {
        SuperLuckyAPI.plugin = plugin;
    }

    public static Plugin getPlugin() {
        return plugin;
    }
}
