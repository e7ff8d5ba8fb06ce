package org.talvatec.superluckyblock.configs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Objects;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.talvatec.superluckyblock.ExceptionHandler;
import org.talvatec.superluckyblock.SuperLuckyBlock;
import org.talvatec.superluckyblock.utils.ConsoleUtil;

public class LuckyblockConfig extends Config {

    /**
     * The implicit super() is Config's empty constructor, so all setup is repeated here.
     */
    public LuckyblockConfig(String fileToProcess, boolean loadFromPlugin) {

        if (loadFromPlugin) {
            // Every lucky block file, whatever its name, uses the jar's default.yml as its
            // defaults.
            defaultConfig = YamlConfiguration.loadConfiguration(new InputStreamReader(Config.class.getResourceAsStream("/" + "default.yml"), StandardCharsets.UTF_8));
            Objects.requireNonNull(defaultConfig, "Could not get the default " + fileToProcess + " inside of your plugin, make sure you created the file and that you did not replace the jar on a running server!");
        } else {
            defaultConfig = null;
        }

        // Defaults must be set first, because extract copies default.yml only when they are
        // loaded.
        this.file = extract(fileToProcess);

        loadConfig();
    }

    /**
     * This method will verify the keys inside of the yml against the default yml. This will skip over Custom Surprise keys
     * and custom wand keys.
     * <p>
     * This method is called by {@link ConfigCache#verifyConfigKeys()}
     */
    @Override
    public void verifyKeys() {
        for (String key : super.defaultConfig.getConfigurationSection("").getKeys(true)) {
            // Substring match, so any key containing these segments anywhere is skipped, for
            // example "X.CustomSurprises.Y".
            if (key.contains("CustomSurprises")) continue;
            if (key.contains("Wands.Custom")) continue;
            get(key);
        }
    }

    /*
     * Do the same thing as extract from the Config class but override it because we need to extract it to a custom directory
     */
    @Override
    protected File extract(String targetFileName) {
        JavaPlugin plugin = SuperLuckyBlock.getInstance();
        // Resolved inside the luckyblocks folder, not the data folder root.
        File targetFile = new File(plugin.getDataFolder() + File.separator + "luckyblocks", targetFileName);

        if (targetFile.exists())
            return targetFile;
        else
            createFileAndDirectory(targetFileName);

        if (defaultConfig != null) {
            // A new lucky block file always starts as a copy of the jar's default.yml, whatever
            // its name.
            try (InputStream inbuiltFile = plugin.getResource("default.yml")) {
                Objects.requireNonNull(inbuiltFile, "Inbuilt file not found: " + targetFileName);
                Files.copy(inbuiltFile, Paths.get(targetFile.toURI()), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                new ExceptionHandler(e).handleException();
            }
        }

        return targetFile;
    }

    /*
     * Do the same thing as createFileAndDirectory from the super class but override it because we need to create it in a custom directory
     */
    @Override
    protected void createFileAndDirectory(String targetFileName) {
        // Paths are relative to the luckyblocks folder. For "default.yml" that folder is created
        // by mkdirs below.
        File luckyblocksFolder = new File(SuperLuckyBlock.getInstance().getDataFolder() + File.separator + "luckyblocks");

        // Create any directories in the file path
        int lastIndex = targetFileName.lastIndexOf('/');
        File directoryPath = new File(luckyblocksFolder, targetFileName.substring(0, lastIndex >= 0 ? lastIndex : 0));
        directoryPath.mkdirs();

        File createdFile = new File(luckyblocksFolder, targetFileName);
        try {
            if (!createdFile.createNewFile())
                ConsoleUtil.sendConsoleMessage("&4Failed to create file: " + targetFileName);
        } catch (IOException e) {
            ConsoleUtil.sendConsoleMessage("&4Failed to create file: " + targetFileName);
            new ExceptionHandler(e).handleException();
        }
    }
}
