/*
 * Keeps one shared cache of loaded configs in two maps keyed by file name: one for settings.yml,
 * messages.yml and wands.yml, and one for the files in the luckyblocks data folder. fillCache must
 * run before any getter, because the getters throw IllegalArgumentException for a name that is not
 * in a map instead of loading it. Each .yml lucky block file is stored twice: once under its own
 * name with the jar's default.yml as defaults, and once under name + ".no-defaults" with no
 * defaults. verifyConfigKeys builds fresh configs rather than using the cached ones, so the cache
 * is not read or changed by it.
 */
package org.talvatec.superluckyblock.configs;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.file.YamlConfiguration;
import org.talvatec.superluckyblock.SuperLuckyBlock;

/**
 * Manages all the {@link Config}s within the plugin
 */
public class ConfigCache {

    /**
     * Created on the first getInstance call and then reused for every later call.
     */
    private static ConfigCache instance;
    private final Map<String, Config> cache;
    /**
     * Keys are "x.yml" for configs with defaults and "x.yml.no-defaults" for the same file without
     * defaults.
     */
    private final Map<String, LuckyblockConfig> luckyBlockConfigCache;

    // Prevent object instantiation from the outside
    private ConfigCache() {
        cache = new HashMap<>();
        luckyBlockConfigCache = new HashMap<>();
    }

    public static ConfigCache getInstance() {
        if (instance == null)
            instance = new ConfigCache();
        return instance;
    }

    public Config getWandsConfig() {
        // The cast always succeeds because the cache map only holds Config values.
        return (Config) getConfigFromCache("wands.yml");
    }

    public Config getSettingsConfig() {
        return (Config) getConfigFromCache("settings.yml");
    }

    public Config getMessagesConfig() {
        return (Config) getConfigFromCache("messages.yml");
    }

    public LuckyblockConfig getLuckyBlockConfig(String fileName) {
        // Appends ".yml" only when missing, so "gold" and "gold.yml" both look up "gold.yml".
        return getLuckyBlockConfigFromCache(fileName.endsWith(".yml") ? fileName : fileName + ".yml");
    }

    public LuckyblockConfig getLuckyBlockConfigNoDefaults(String fileName) {
        // Both "gold" and "gold.yml" become "gold.yml.no-defaults", the key written in
        // addCustomLuckyBlockConfigsToCache.
        return getLuckyBlockConfigFromCache(fileName.endsWith(".yml") ? fileName + ".no-defaults" : fileName + ".yml.no-defaults");
    }

    public YamlConfiguration getConfigFromCache(String fileName) {
        if (isConfigInCache(fileName))
            return cache.get(fileName);
        throw new IllegalArgumentException(fileName + " does not exist in the config cache");
    }

    public boolean isConfigInCache(String fileName) {
        return cache.containsKey(fileName);
    }

    private LuckyblockConfig getLuckyBlockConfigFromCache(String fileName) {
        if (isLuckyBlockConfigInCache(fileName))
            return luckyBlockConfigCache.get(fileName);
        throw new IllegalArgumentException(fileName + " does not exist in the config cache");
    }

    public boolean isLuckyBlockConfigInCache(String fileName) {
        return luckyBlockConfigCache.containsKey(fileName);
    }

    public void fillCache() {
        // Settings go through SettingsConfig, which first copies settings.yml out of the jar when
        // it is not in the data folder.
        Config settingsConfig = new SettingsConfig().getSettingsConfig();
        Config messagesConfig = new Config("messages.yml", true);
        Config wandsConfig = new Config("wands.yml", true);

        addConfigToCache("settings.yml", settingsConfig);
        addConfigToCache("messages.yml", messagesConfig);
        addConfigToCache("wands.yml", wandsConfig);

        addCustomLuckyBlockConfigsToCache();
    }

    public void clearCache() {
        // Only the map of the three main configs is emptied; lucky block entries stay until
        // fillCache overwrites them under the same keys.
        cache.clear();
    }

    /**
     * This method will verify all keys inside of the configs against their defaults from the jar
     */
    public void verifyConfigKeys() {
        // Each verifyKeys call reads every key of the jar default, and a missing key is copied
        // from the default into the file.
        Config settingsConfig = new SettingsConfig().getSettingsConfig();
        Config wandsConfig = new Config("wands.yml", true);
        Config messagesConfig = new Config("messages.yml", true);
        settingsConfig.verifyKeys();
        wandsConfig.verifyKeys();
        messagesConfig.verifyKeys();

        verifyDefaultLuckyBlockConfig();
        verifyCustomLuckyBlockConfigs();
    }

    private void verifyDefaultLuckyBlockConfig() {
        String pluginDirectory = SuperLuckyBlock.getInstance().getDataFolder() + File.separator + "luckyblocks";
        // When default.yml is absent, the constructor copies the jar's default.yml into the
        // luckyblocks folder; the later folder scan then verifies it again.
        if (!new File(pluginDirectory, "default.yml").exists()) {
            new LuckyblockConfig("default.yml", true).verifyKeys();
        }
    }

    private void verifyCustomLuckyBlockConfigs() {
        for (File file : getLuckyBlockFiles()) {
            String fileName = file.getName();
            if (isYamlFile(fileName)) {
                new LuckyblockConfig(fileName, true).verifyKeys();
            }
        }
    }

    private void addCustomLuckyBlockConfigsToCache() {
        for (File file : getLuckyBlockFiles()) {
            String fileName = file.getName();
            if (isYamlFile(fileName)) {
                LuckyblockConfig luckyblockConfigLoadDefaults = new LuckyblockConfig(fileName, true);
                LuckyblockConfig luckyBlockConfigNoDefaults = new LuckyblockConfig(fileName, false);
                addConfigToLuckyBlockCache(fileName, luckyblockConfigLoadDefaults);
                addConfigToLuckyBlockCache(fileName + ".no-defaults", luckyBlockConfigNoDefaults);
            }
        }
    }

    private File[] getLuckyBlockFiles() {
        String pluginDirectory = SuperLuckyBlock.getInstance().getDataFolder() + File.separator + "luckyblocks";
        // listFiles returns null when the folder does not exist, so callers iterating the result
        // need the luckyblocks folder to be present.
        return new File(pluginDirectory).listFiles();
    }

    private boolean isYamlFile(String fileName) {
        // The check ignores case, so "Gold.YML" also counts as a lucky block file.
        return fileName.toLowerCase().endsWith(".yml");
    }

    private void addConfigToCache(String key, Config value) {
        cache.put(key, value);
    }

    private void addConfigToLuckyBlockCache(String key, LuckyblockConfig value) {
        luckyBlockConfigCache.put(key, value);
    }

    /**
     * Returns the live map, so changes made by callers alter the cache itself.
     */
    public Map<String, Config> getCache() {
        return cache;
    }

    public Map<String, LuckyblockConfig> getLuckyBlockConfigCache() {
        return luckyBlockConfigCache;
    }
}
