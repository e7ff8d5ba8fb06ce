/*
 * Builds one Config for settings.yml on first request and caches it in this instance. If
 * settings.yml is missing from the data folder, the jar's copy is written there first.
 * reloadConfig clears the cached Config so that the next getSettingsConfig call builds a new one
 * and rereads the file.
 */
package org.talvatec.superluckyblock.configs;

import java.io.File;

import org.bukkit.plugin.Plugin;
import org.talvatec.superluckyblock.SuperLuckyBlock;

public class SettingsConfig {

    private final Plugin plugin;
    private Config config = null;

    public SettingsConfig() {
        this.plugin = SuperLuckyBlock.getInstance();
    }

    public void reloadConfig() {
        // Clearing the field makes the following getSettingsConfig call construct a new Config.
        if (config != null)
            config = null;
        config = getSettingsConfig();
    }

    /**
     * A method to call when getting the settings config file.
     *
     * @return The {@link Config} for settings.yml.
     */
    Config getSettingsConfig() {
        if (config == null) {
            if (!doesSettingsFileExist()) {
                createSettingsFile();
            }
            config = new Config("settings.yml", true);
        }
        return config;
    }

    private void createSettingsFile() {
        // With false, an existing settings.yml is never overwritten.
        plugin.saveResource("settings.yml", false);
    }

    private boolean doesSettingsFileExist() {
        File dataFolder = plugin.getDataFolder();
        File file = new File(dataFolder, "settings.yml");
        return file.exists();
    }
}
