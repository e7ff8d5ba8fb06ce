package org.talvatec.superluckyblock.commands.subcommands;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.RandomStringUtils;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.jetbrains.annotations.NotNull;
import org.talvatec.superluckyblock.ExceptionHandler;
import org.talvatec.superluckyblock.SuperLuckyBlock;
import org.talvatec.superluckyblock.commands.SubCommand;
import org.talvatec.superluckyblock.configs.ConfigCache;
import org.talvatec.superluckyblock.converter.ConvertMapping;
import org.talvatec.superluckyblock.utils.ChatUtil;

/**
 * Migrates the old settings, messages, wands and luckyblock files in the convert directory into
 * the current files, following the converter.mapping resource. The old and new configs are kept in
 * fields so the helper methods can reach them during one run.
 */
public class ConvertCommand implements SubCommand {

    private final ConfigCache configCache = ConfigCache.getInstance();

    /**
     * Refilled at the start of each run: the new configs come from the config cache, the old ones
     * from the convert directory.
     */
    private FileConfiguration newSettings, newMessages, newWands;
    private FileConfiguration oldSettings, oldMessages, oldWands;

    @Override
    public String getName() {
        return "convert";
    }

    @Override
    public String getPermission() {
        return "superluckyblock.convert";
    }

    @Override
    public String getArguments() {
        // Null because this subcommand takes no arguments.
        return null;
    }

    @Override
    public String getDescription() {
        return "Converts old configurations in the /convert and old luckyblock files in the /convert/luckyblocks directory.";
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, String[] args) {
        // Null leaves completion to Bukkit's default.
        return null;
    }

    @Override
    public void onCommand(@NotNull CommandSender sender, @NotNull String[] args) {
        try {
            // 1. Check if convert directory exists in the plugin folder.
            // 2. Check if the convert directory contains all previous config files.
            file: {
                // The convert directory and its luckyblocks directory.
                File convertDirectory = new File(SuperLuckyBlock.getInstance().getDataFolder(), "convert");
                File convertLuckyblocksDirectory = new File(convertDirectory, "luckyblocks");

                newSettings = configCache.getSettingsConfig();
                newMessages = configCache.getMessagesConfig();
                newWands = configCache.getWandsConfig();

                // There are no old configuration files to be converted.
                if (!convertDirectory.exists() || convertDirectory.listFiles() == null || convertDirectory.listFiles().length == 0) {
                    ChatUtil.sendMessage(sender, "The convert directory(" + convertDirectory.getAbsolutePath() + ") does not exist or is empty.");
                    break file;
                }

                // Settings file check
                File settings = new File(convertDirectory, "settings.yml");
                if (!settings.exists()) {
                    ChatUtil.sendMessage(sender, "The settings.yml file could not be found in the convert directory.");
                    break file;
                }

                // Messages file check
                File messages = new File(convertDirectory, "messages.yml");
                if (!messages.exists()) {
                    ChatUtil.sendMessage(sender, "The messages.yml file could not be found in the convert directory.");
                    break file;
                }

                // Wands file check
                File wands = new File(convertDirectory, "wands.yml");
                if (!wands.exists()) {
                    ChatUtil.sendMessage(sender, "The wands.yml file could not be found in the convert directory.");
                    break file;
                }

                // Get the old configuration variables
                oldSettings = YamlConfiguration.loadConfiguration(settings);
                oldMessages = YamlConfiguration.loadConfiguration(messages);
                oldWands = YamlConfiguration.loadConfiguration(wands);

                // We have now checked all files, including the convert directory
                // Convert each mapping from the converter mapping resource
                for (ConvertMapping mapping : this.getConverterMappings()) {
                    // The luckyblocks section only applies when convert/luckyblocks exists.
                    // Otherwise it goes to convertFile, which ignores section names it does not
                    // know.
                    if (mapping.getMappingSection().equalsIgnoreCase("luckyblocks") && convertLuckyblocksDirectory.exists()) {
                        // Missing target files are created from default.yml first, so every old
                        // luckyblock has a file to merge into.
                        this.createMissingLuckyblocks(convertLuckyblocksDirectory);
                        this.convertLuckyblocks(convertLuckyblocksDirectory, mapping);
                    } else {
                        this.convertFile(mapping);
                    }
                }

                ChatUtil.sendMessage(sender, "Successfully converted your old config files. Please check if there are any missing settings!");
            }

        } catch (Exception ex) {
            new ExceptionHandler(ex).handleException();
        }
    }

    /**
     * Converts all old luckyblock files into the new format of file.
     *
     * @param convertDirectory file pointing to the luckyblocks directory in the convert folder.
     * @param mapping the configuration mapping
     */
    private void convertLuckyblocks(File convertDirectory, ConvertMapping mapping) {
        // The luckyblocks directory in the plugins directory.
        File luckyblocksDir = new File(SuperLuckyBlock.getInstance().getDataFolder(), "luckyblocks");

        // Iterate over all files in the converted luckyblocks
        for (File oldLuckyblockFile : convertDirectory.listFiles()) {

            // Is not a configuration file
            if (!oldLuckyblockFile.getName().endsWith(".yml"))
                continue;

            // The existing Luckyblock file
            FileConfiguration luckyblock = YamlConfiguration.loadConfiguration(new File(luckyblocksDir, oldLuckyblockFile.getName()));

            // The older configuration file pointing to the same luckyblock
            FileConfiguration oldLuckyblock = YamlConfiguration.loadConfiguration(oldLuckyblockFile);

            // Iterate over all defined keys
            for (Map.Entry<String, String> entry : mapping.getMapping().entrySet()) {

                // Get split convert method
                String convertMethod = entry.getKey().split("\\|")[0];
                // Mapping keys have the form "source|oldKey", and the value is the new key. For
                // example, "settings.yml|A.B" mapped to "C.D" copies A.B from the old settings to
                // C.D.
                String key = entry.getKey().split("\\|")[1];

                // Get new key
                String newKey = entry.getValue();

                // Check if the key is to be converted from the old luckyblock file
                if (convertMethod.equalsIgnoreCase("luckyblock")) {

                    // Set new value if the old key is set
                    if (oldLuckyblock.isSet(key))
                        luckyblock.set(newKey, oldLuckyblock.get(key));

                } else {

                    // For a source other than luckyblock, the value from the old settings,
                    // messages or wands file is copied into every luckyblock file.
                    FileConfiguration oldFile = getOldFile(convertMethod);

                    // Set new value if the old key is set
                    if (oldFile.isSet(key))
                        luckyblock.set(newKey, oldFile.get(key));
                }


                // Save the new LuckyBlock configuration
                try {
                    luckyblock.save(new File(luckyblocksDir, oldLuckyblockFile.getName()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }

            // Convert the custom surprises
            this.convertCustomSurprises(convertDirectory);
        }
    }

    /**
     * Creates any missing LuckyBlock files that exist in the converted directory but not in our
     * actual LuckyBlock directory.
     *
     * @param convertDirectory the path to the converted luckyblocks directory
     */
    private void createMissingLuckyblocks(File convertDirectory) {
        File[] convertedFiles = convertDirectory.listFiles();
        File luckyblocksDirectory = new File(SuperLuckyBlock.getInstance().getDataFolder(), "luckyblocks");

        // Iterate over all files
        for (File convertedFile : convertedFiles) {

            // Check if it is a valid configuration file
            if (!convertedFile.getName().endsWith(".yml"))
                continue;

            // The file in our actual luckyblock directory (i.e. /plugins/SuperLuckyBlock/luckyblocks/*)
            File realLuckyblock = new File(luckyblocksDirectory, convertedFile.getName());

            // Check if it exists
            if (realLuckyblock.exists())
                continue;

            // Create the new file from the default luckyblock file
            try (InputStream defaultLuckyblock = SuperLuckyBlock.getInstance().getResource("default.yml")) {
                // createNewFile returns false if the file already exists, in which case nothing is
                // written.
                if (realLuckyblock.createNewFile()) {
                    try (OutputStream out = new FileOutputStream(realLuckyblock)) { // Create a new output stream to the new luckyblock
                        out.write(defaultLuckyblock.readAllBytes()); // Write the whole default file to the new one
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Converts the file with the given configuration mapping.
     *
     * @param mapping the configuration mapping
     */
    private void convertFile(ConvertMapping mapping) {

        // Make sure we use the right file
        String section = mapping.getMappingSection();
        FileConfiguration newConfig = null;
        File configFile = null;

        // Only these three section names have a target. Any other section, including luckyblocks,
        // returns without saving anything.
        if (section.equalsIgnoreCase("settings.yml")) {
            newConfig = newSettings;
            configFile = new File(SuperLuckyBlock.getInstance().getDataFolder(), "settings.yml");
        } else if (section.equalsIgnoreCase("messages.yml")) {
            newConfig = newMessages;
            configFile = new File(SuperLuckyBlock.getInstance().getDataFolder(), "messages.yml");
        } else if (section.equalsIgnoreCase("wands.yml")) {
            newConfig = newWands;
            configFile = new File(SuperLuckyBlock.getInstance().getDataFolder(), "wands.yml");
        }

        if (newConfig == null)
            return;

        // Iterate over all entries
        for (Map.Entry<String, String> entry : mapping.getMapping().entrySet()) {

            // Get split convert method
            FileConfiguration oldConfig = this.getOldFile(entry.getKey().split("\\|")[0]);
            String key = entry.getKey().split("\\|")[1];

            // Get new key
            String newKey = entry.getValue();

            // Set new value if the old key is set
            if (oldConfig != null && oldConfig.isSet(key))
                newConfig.set(newKey, oldConfig.get(key));
        }

        // Save the config file
        try {
            // Writes the merged config over the live file in the data folder. A failure ends the
            // run through onCommand's handler, so success is not reported.
            newConfig.save(configFile);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Returns the corresponding old configuration file that is under the name of the given filename.
     *
     * @param fileName name of the file
     * @return the corresponding old configuration file that is under the name of the given filename.
     */
    private FileConfiguration getOldFile(String fileName) {
        // Matching is case-insensitive. Any other name, including "luckyblock", gives null.
        if (fileName.equalsIgnoreCase("settings.yml"))
            return oldSettings;
        if (fileName.equalsIgnoreCase("messages.yml"))
            return oldMessages;
        if (fileName.equalsIgnoreCase("wands.yml"))
            return oldWands;
        return null;
    }

    /**
     * Gets a set of all the mappings from the converter.mapping resource
     *
     * @return a set of all the converter mappings
     */
    private Set<ConvertMapping> getConverterMappings() {

        // Get the resource and our set
        Set<ConvertMapping> converterMappings = new HashSet<>();
        ConvertMapping convertMapping = null;

        // Read from the file
        try (InputStream inputStream = SuperLuckyBlock.getInstance().getResource("converter.mapping");
             Scanner scanner = new Scanner(new InputStreamReader(inputStream))) {

            // Iterate over each line
            while (scanner.hasNextLine()) {
                String line = scanner.nextLine();

                if (line == null || line.isEmpty() || line.startsWith("#"))
                    continue;

                // Check for a new section
                if (line.startsWith("::")) {
                    String mappingsFileName = line.substring(2);

                    // Add the convert mapping
                    if (convertMapping != null)
                        converterMappings.add(convertMapping);

                    convertMapping = new ConvertMapping(mappingsFileName);
                } else {
                    // "//" separates the old key from the new one.
                    String[] mappings = line.split("//");
                    convertMapping.addMapping(mappings[0], mappings[1]);
                }
            }
            // Adds the final section, which no later header closes.
            converterMappings.add(convertMapping);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // This is a HashSet, so sections are converted in no fixed order.
        return converterMappings;
    }

    /**
     * Copies each CustomSurprises entry from the old luckyblock files into the new layout, where
     * every feature has an Enabled flag and keeps its values under a nested key.
     */
    private void convertCustomSurprises(File oldLuckyblocksDirectory) {

        // The path to our LuckyBlocks directory
        File currentLuckyblocks = new File(SuperLuckyBlock.getInstance().getDataFolder(), "luckyblocks");

        // Loop through all files
        for (File oldLuckyblocksFile : oldLuckyblocksDirectory.listFiles()) {

            // Make sure it is a valid luckyblock
            if (!oldLuckyblocksFile.getName().endsWith(".yml"))
                continue;

            // Load the luckyblock
            FileConfiguration currentFile = YamlConfiguration.loadConfiguration(new File(currentLuckyblocks, oldLuckyblocksFile.getName()));
            FileConfiguration oldFile = YamlConfiguration.loadConfiguration(oldLuckyblocksFile);

            // Iterate over all custom surprises; an old file without any has nothing to convert
            if (oldFile.getConfigurationSection("CustomSurprises") == null)
                continue;
            for (String surpriseName : oldFile.getConfigurationSection("CustomSurprises").getKeys(false)) {

                // Retrieve the section
                ConfigurationSection oldSection = oldFile.getConfigurationSection("CustomSurprises." + surpriseName);

                // Create our new section
                ConfigurationSection newSection = currentFile.createSection("CustomSurprises." + surpriseName);

                // Set basic values
                newSection.set("Name", surpriseName);
                newSection.set("Chance", oldSection.get("Chance"));

                // Convert the permission
                if (oldSection.isSet("Permission")) {
                    newSection.set("Permission.Enabled", true);
                    newSection.set("Permission.Permission", oldSection.get("Permission"));
                } else {
                    newSection.set("Permission.Enabled", false);
                    // Without an old permission the check is disabled, and a placeholder node is
                    // still written.
                    newSection.set("Permission.Permission", "superluckyblock.custom.permission");
                }

                // Convert the commands
                convertCommands(oldSection, newSection);

                // Convert the items
                convertItems(oldSection, newSection);

                // Convert the entities
                convertEntities(oldSection, newSection);

                // Convert the messages
                convertMessages(oldSection, newSection);

                // Convert the building
                convertBuildings(oldSection, newSection);

                // Save the luckyblock file
                try {
                    currentFile.save(new File(currentLuckyblocks, oldLuckyblocksFile.getName()));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
    }

    private void convertBuildings(ConfigurationSection oldSection, ConfigurationSection newSection) {
        if (oldSection.isSet("Schematic")) {
            newSection.set("Building.Enabled", true);
            newSection.set("Building.Schematic", oldSection.get("Schematic"));
            // The old Location is carried over only together with a schematic.
            newSection.set("Building.Location", oldSection.get("Location"));
        } else {
            newSection.set("Building.Enabled", false);
        }
    }

    private void convertMessages(ConfigurationSection oldSection, ConfigurationSection newSection) {
        if (oldSection.isSet("Message")) {

            // Convert from a string to single message
            List<String> messages = Collections.singletonList(oldSection.getString("Message"));

            newSection.set("Messages.Enabled", true);
            newSection.set("Messages.Messages", messages);
        } else {
            newSection.set("Messages.Enabled", false);
        }
    }

    private void convertItems(ConfigurationSection oldSection, ConfigurationSection newSection) {
        if (oldSection.isSet("Items")) {
            // Grab the old items
            List<String> oldItems = oldSection.getStringList("Items");

            /*
             * Iron_Sword
             * Diamond_Pickaxe!Silk_Touch-1#Durability-1
             * Golden_Apple:4
             */

            newSection.set("Items.Enabled", true);
            for (String item : oldItems) {

                // Check if we need to convert enchantments.
                if (item.contains("!")) {
                    // "Diamond_Pickaxe!Silk_Touch-1#Durability-1" gives the material
                    // Diamond_Pickaxe and the enchants "Silk_Touch-1" and "Durability-1", split on
                    // the "#".
                    String[] split = item.split("!");
                    String material = split[0];
                    List<String> enchants = Arrays.stream(split).skip(1).flatMap(part -> Arrays.stream(part.split("#"))).collect(Collectors.toList());

                    // Create a new item section
                    ConfigurationSection itemSection = newSection.createSection("Items.Items." + material + "-" + RandomStringUtils.randomAlphabetic(4).toLowerCase());

                    // Set keys
                    itemSection.set("Material", material);
                    itemSection.set("Amount", 1);
                    itemSection.set("DisplayName", "none");

                    // Convert the enchantments
                    itemSection.set("Enchantments.Enabled", true);
                    // Changes the level separator, e.g. "Silk_Touch-1" becomes "Silk_Touch:1".
                    enchants.replaceAll(enchant -> enchant.replace("-", ":"));
                    itemSection.set("Enchantments.Enchantments", enchants);
                }

                // Check if we need to convert amount.
                else if (item.contains(":")) {
                    String[] split = item.split(":");
                    String material = split[0];
                    // "Golden_Apple:4" gives the material Golden_Apple and the amount 4, which is
                    // stored as a number, as the item's Amount is read.
                    String amount = split[1];

                    // Create a new item with the amount
                    ConfigurationSection itemSection = newSection.createSection("Items.Items."  + item + "-" + RandomStringUtils.randomAlphabetic(4).toUpperCase());

                    // Set keys
                    itemSection.set("Material", material);
                    itemSection.set("Amount", Integer.parseInt(amount));
                    itemSection.set("DisplayName", "none");
                    itemSection.set("Enchantments.Enabled", false);
                }

                // The simplest one, only set material and amount to 1
                else {

                    // Create a new item with the amount
                    ConfigurationSection itemSection = newSection.createSection("Items.Items." + item + "-" + RandomStringUtils.randomAlphabetic(4).toUpperCase());

                    // Set keys
                    itemSection.set("Material", item);
                    itemSection.set("Amount", 1);
                    itemSection.set("DisplayName", "none");
                    itemSection.set("Enchantments.Enabled", false);
                }
            }
        } else {
            newSection.set("Items.Enabled", false);
        }
    }

    private void convertEntities(ConfigurationSection oldSection, ConfigurationSection newSection) {
        if (oldSection.isSet("Entities")) {
            // Grab the old entities
            List<String> oldEntities = oldSection.getStringList("Entities");

            // Retrieve a distinct list
            List<String> distinctEntities = oldEntities.stream().distinct().collect(Collectors.toList());

            newSection.set("Entities.Enabled", true);
            for (String entityName : distinctEntities) {

                // Armor stands are not converted
                if (entityName.startsWith("ARMOR_STAND"))
                    continue;

                // Create an entity section
                ConfigurationSection entitySection = newSection.createSection("Entities.Entities."  + entityName + "-" + RandomStringUtils.randomAlphabetic(4).toLowerCase());

                // Set keys
                entitySection.set("Entity", entityName);
                entitySection.set("Amount", Collections.frequency(oldEntities, entityName)); // Collect frequency of entity
                entitySection.set("Name", "none");
                entitySection.set("PotionEffects.Enabled", false);
            }
        } else {
            newSection.set("Entities.Enabled", false);
        }
    }

    private void convertCommands(ConfigurationSection oldSection, ConfigurationSection newSection) {
        if (oldSection.isSet("Commands")) {
            newSection.set("Commands.Enabled", true);
            newSection.set("Commands.Commands", oldSection.get("Commands")); // Commands section is basically the same
        } else {
            newSection.set("Commands.Enabled", false);
        }
    }
}
