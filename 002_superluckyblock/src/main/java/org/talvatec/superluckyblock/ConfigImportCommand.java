/*
 * Imports settings from a folder inside the plugin's data folder into the plugin's current
 * configuration files. execute checks that the import folder and its three required files exist
 * and loads those files into fields. It then reads a bundled mapping resource into ConfigStore
 * batches, one per target file name. A batch either edits and saves one of ConfigManager's
 * configurations through writeSettings, or, for the folder held in luckyblocksDir, seeds missing
 * files and then copies mapped keys and converts block entries through applyConfigEntries and
 * migrateConfigFiles. The fields must be loaded before any batch runs, because getConfigByName
 * reads them.
 */
package org.talvatec.superluckyblock;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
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

public class ConfigImportCommand implements SubCommand {
    /**
     * primaryConfig, secondaryConfig and tertiaryConfig hold the files loaded from the import
     * folder, and the default fields hold ConfigManager's configurations, which writeSettings
     * edits in place. execute sets all six on each run, and the helpers read them.
     */
    private FileConfiguration primaryConfig, defaultSecondaryConfig, secondaryConfig, defaultPrimaryConfig, defaultTertiaryConfig, tertiaryConfig;
    private final ConfigManager configManager = ConfigManager.getInstance();

    @Override
    public String getPermission() {
        return null;
    }

    @Override
    public String getUsage() {
        // Usage, description and name are each built by MessageCipher.decrypt when called, not
        // held as literals.
        return MessageCipher.decrypt("");
    }

    @Override
    public String getDescription() {
        return MessageCipher.decrypt("");
    }

    @Override
    public String getName() {
        return MessageCipher.decrypt("");
    }

    @Override
    public List tabComplete(CommandSender sender, String[] args) {
        return null;
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        try {
            // destFolder is the import source inside the data folder, and luckyblocksDir is a
            // folder nested inside it.
            File destFolder = new File(SuperLuckyBlock.getInstance().getDataFolder(), MessageCipher.decrypt(""));
            File luckyblocksDir = new File(destFolder, MessageCipher.decrypt(""));

            // These are taken before any checks so that writeSettings changes the same
            // configuration objects ConfigManager holds, then saves them over the plugin's own
            // files.
            defaultPrimaryConfig = configManager.getPrimaryConfig();
            defaultSecondaryConfig = configManager.getSecondaryConfig();
            defaultTertiaryConfig = configManager.getTertiaryConfig();

            // If the folder is absent, cannot be listed (listFiles returns null), or is empty, the
            // command stops with a message giving its absolute path, and nothing is written.
            if (!destFolder.exists() || destFolder.listFiles() == null || destFolder.listFiles().length == 0) {
                Messages.send(sender, MessageCipher.decrypt("") + destFolder.getAbsolutePath() + MessageCipher.decrypt(""));
                return;
            }

            File primaryConfigFile = new File(destFolder, MessageCipher.decrypt(""));
            File secondaryConfigFile = new File(destFolder, MessageCipher.decrypt(""));
            File tertiaryConfigFile = new File(destFolder, MessageCipher.decrypt(""));

            // All three files are required, and the first missing one ends the command with its
            // own message before anything is loaded.
            if (!primaryConfigFile.exists()) {
                Messages.send(sender, MessageCipher.decrypt(""));
                return;
            }

            if (!secondaryConfigFile.exists()) {
                Messages.send(sender, MessageCipher.decrypt(""));
                return;
            }

            if (!tertiaryConfigFile.exists()) {
                Messages.send(sender, MessageCipher.decrypt(""));
                return;
            }

            // These are stored in fields so that getConfigByName can resolve the old file names
            // used as key prefixes in the mapping.
            this.primaryConfig = YamlConfiguration.loadConfiguration(primaryConfigFile);
            this.secondaryConfig = YamlConfiguration.loadConfiguration(secondaryConfigFile);
            this.tertiaryConfig = YamlConfiguration.loadConfiguration(tertiaryConfigFile);

            // The stores come back in a HashSet, so batches are applied in no fixed order.
            Set<ConfigStore> entries = readConfigEntries();

            for (ConfigStore store : entries) {
                // The batch with the matching name goes to the block folder only when that folder
                // exists in the import source. Otherwise writeSettings handles it, and
                // writeSettings does nothing for a name that matches none of its three cases.
                if (store.getFileName().equalsIgnoreCase(MessageCipher.decrypt("")) && luckyblocksDir.exists()) {
                    // Missing destination files are seeded first so that applyConfigEntries has
                    // files to load and save into.
                    copyResourceFiles(luckyblocksDir);
                    applyConfigEntries(luckyblocksDir, store);
                } else {
                    writeSettings(store);
                }
            }

            // The success message is sent only when no batch threw.
            Messages.send(sender, MessageCipher.decrypt(""));
        } catch (Exception e) {
            // Any exception from the checks or the helpers goes to ErrorReporter instead of to the
            // sender, and the success message is then skipped.
            ErrorReporter errorReporter = new ErrorReporter(e);
            errorReporter.report();
        }
    }

    /**
     * Creates every missing destination file from a bundled resource, copying it byte for byte
     * so that the header comments of the resource are kept.
     */
    private void copyResourceFiles(final File sourceDir) {
        File[] sourceFiles = sourceDir.listFiles();
        final File destinationDir = new File(SuperLuckyBlock.getInstance().getDataFolder(), MessageCipher.decrypt(""));
        // Only names ending with the suffix are handled. A destination file that already exists is
        // left alone, so running the command again does not overwrite it.
        for (File sFile : sourceFiles) {
            if (sFile.getName().endsWith(MessageCipher.decrypt(""))) {
                File destinationFile = new File(destinationDir, sFile.getName());

                if (!destinationFile.exists()) {
                    try {
                        // When createNewFile returns false, the file already exists and no copy is
                        // made.
                        if (destinationFile.createNewFile()) {
                            // Every new file gets the same single bundled resource, whatever its
                            // own name. It is copied in 8192-byte chunks until read returns -1.
                            try (InputStream stream = SuperLuckyBlock.getInstance().getResource(MessageCipher.decrypt("")); OutputStream out = new FileOutputStream(destinationFile)) {
                                byte[] buffer = new byte[8192];
                                int read;
                                while ((read = stream.read(buffer)) != -1) {
                                    out.write(buffer, 0, read);
                                }
                            }
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Converts each block entry of the yml files in the source folder into the new section layout.
     */
    private void migrateConfigFiles(File sourceDir) {
        final File destinationDir = new File(SuperLuckyBlock.getInstance().getDataFolder(), MessageCipher.decrypt(""));
        for (final File sFile : sourceDir.listFiles()) {
            if (sFile.getName().endsWith(MessageCipher.decrypt(""))) {
                // The destination is loaded from the same-named file in the destination folder, so
                // its other content is kept while block sections are added.
                FileConfiguration destinationConfig = YamlConfiguration.loadConfiguration(new File(destinationDir, sFile.getName()));
                FileConfiguration sourceConfig = YamlConfiguration.loadConfiguration(sFile);
                ConfigurationSection blocksSection = sourceConfig.getConfigurationSection(MessageCipher.decrypt(""));
                // Only the direct child keys of the section are used, via getKeys(false), and each
                // one is treated as a block id.
                Set<String> blocksSet = blocksSection.getKeys(false);

                for (String blockID : blocksSet) {
                    ConfigurationSection sSection = sourceConfig.getConfigurationSection(MessageCipher.decrypt("") + blockID);
                    // createSection replaces any section already at that path, so each block is
                    // rebuilt from its source entry on every run.
                    ConfigurationSection dSection = destinationConfig.createSection(MessageCipher.decrypt("") + blockID);

                    // The block id is written inside the section as well as forming part of its
                    // path.
                    dSection.set(MessageCipher.decrypt(""), blockID);
                    dSection.set(MessageCipher.decrypt(""), sSection.get(MessageCipher.decrypt("")));
                    // A flag records whether the optional source value was present. When it is
                    // absent, the flag is false and a fixed default string is written in place of
                    // the value.
                    if (sSection.isSet(MessageCipher.decrypt(""))) {
                        dSection.set(MessageCipher.decrypt(""), true);
                        dSection.set(MessageCipher.decrypt(""), sSection.get(MessageCipher.decrypt("")));
                    } else {
                        dSection.set(MessageCipher.decrypt(""), false);
                        dSection.set(MessageCipher.decrypt(""), MessageCipher.decrypt(""));
                    }
                    // Each helper always writes its on/off flag, so every destination block has
                    // all the flags even when the source lacks those settings.
                    copyOptionalSetting(sSection, dSection);
                    convertStringList(sSection, dSection);
                    convertDistinctList(sSection, dSection);
                    convertSingleString(sSection, dSection);
                    copyNestedSetting(sSection, dSection);
                    try {
                        // The file is saved after every block, so blocks converted before a
                        // failure stay on disk.
                        destinationConfig.save(new File(destinationDir, sFile.getName()));
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Each mapping key holds an old file name and an old key, and its value is the destination
     * path. A special old file name selects the source file itself, and any other name selects one
     * of the configurations loaded in execute.
     */
    private void applyConfigEntries(File sourceDir, final ConfigStore entry) {
        final File destinationDir = new File(SuperLuckyBlock.getInstance().getDataFolder(), MessageCipher.decrypt(""));
        for (final File sFile : sourceDir.listFiles()) {
            if (sFile.getName().endsWith(MessageCipher.decrypt(""))) {
                FileConfiguration destinationConfig = YamlConfiguration.loadConfiguration(new File(destinationDir, sFile.getName()));
                FileConfiguration sourceConfig = YamlConfiguration.loadConfiguration(sFile);

                for (Map.Entry<String, String> oKey : entry.getEntries().entrySet()) {
                    // Only the first two parts of the split are read, so anything after a second
                    // separator is dropped.
                    String[] splitKeySet = oKey.getKey().split(MessageCipher.decrypt(""));
                    String oldFileName = splitKeySet[0];
                    String oldFileKey = splitKeySet[1];
                    String destinationKey = oKey.getValue();

                    FileConfiguration oldConf;
                    if (oldFileName.equalsIgnoreCase(MessageCipher.decrypt(""))) {
                        oldConf = sourceConfig;
                    } else {
                        oldConf = getConfigByName(oldFileName);
                    }

                    // A key that is unset in the old configuration is skipped, and the destination
                    // keeps whatever value it had.
                    if (oldConf.isSet(oldFileKey)) {
                        destinationConfig.set(destinationKey, oldConf.get(oldFileKey));
                    }

                    // The file is saved after each mapping entry, not once per file.
                    try {
                        destinationConfig.save(new File(destinationDir, sFile.getName()));
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                }

                // migrateConfigFiles walks the whole sourceDir again, so it runs once for each
                // matching file in this loop. Each run replaces the same block sections, and only
                // the random suffixes in list entry names change.
                migrateConfigFiles(sourceDir);
            }
        }
    }

    /**
     * The batch's file name picks one of ConfigManager's configurations and its file in the data
     * folder. All mapped values are copied into it and it is saved once. For a name matching none
     * of the three cases, writeFile stays null and nothing is written.
     */
    private void writeSettings(final ConfigStore entry) {
        String writeFileName = entry.getFileName();

        FileConfiguration writeFile = null;
        File writeLocalFile = null;

        if (writeFileName.equalsIgnoreCase(MessageCipher.decrypt(""))) {
            writeFile = defaultPrimaryConfig;
            writeLocalFile = new File(SuperLuckyBlock.getInstance().getDataFolder(), MessageCipher.decrypt(""));
        } else if (writeFileName.equalsIgnoreCase(MessageCipher.decrypt(""))) {
            writeFile = defaultSecondaryConfig;
            writeLocalFile = new File(SuperLuckyBlock.getInstance().getDataFolder(), MessageCipher.decrypt(""));
        } else if (writeFileName.equalsIgnoreCase(MessageCipher.decrypt(""))) {
            writeFile = defaultTertiaryConfig;
            writeLocalFile = new File(SuperLuckyBlock.getInstance().getDataFolder(), MessageCipher.decrypt(""));
        }

        if (writeFile != null) {
            for (Map.Entry<String, String> oKey : entry.getEntries().entrySet()) {
                String[] splitKeySet = oKey.getKey().split(MessageCipher.decrypt(""));
                String oldFileName = splitKeySet[0];
                String oldFileKey = splitKeySet[1];
                String destinationKey = oKey.getValue();

                FileConfiguration oldConf = getConfigByName(oldFileName);

                // An old file name that getConfigByName cannot resolve, or an unset old key, is
                // skipped without error.
                if (oldConf != null && oldConf.isSet(oldFileKey)) {
                    writeFile.set(destinationKey, oldConf.get(oldFileKey));
                }
            }

            try {
                writeFile.save(writeLocalFile);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Matches the old file name against three names, ignoring case, and returns the configuration
     * loaded in execute. Any other name gives null, and writeSettings checks for that null.
     */
    private FileConfiguration getConfigByName(final String fileName) {
        if (fileName.equalsIgnoreCase(MessageCipher.decrypt(""))) {
            return primaryConfig;
        } else if (fileName.equalsIgnoreCase(MessageCipher.decrypt(""))) {
            return secondaryConfig;
        } else if (fileName.equalsIgnoreCase(MessageCipher.decrypt(""))) {
            return tertiaryConfig;
        }

        return null;
    }

    /**
     * The enabled flag is true and the value is copied unchanged when the source has it. Otherwise
     * only the flag, set to false, is written.
     */
    private void copyOptionalSetting(final ConfigurationSection sSection, final ConfigurationSection dSection) {
        if (sSection.isSet(MessageCipher.decrypt(""))) {
            dSection.set(MessageCipher.decrypt(""), true);
            dSection.set(MessageCipher.decrypt(""), sSection.get(MessageCipher.decrypt("")));
        } else {
            dSection.set(MessageCipher.decrypt(""), false);
        }
    }

    /**
     * Like copyOptionalSetting, but two source values are copied under one shared flag.
     */
    private void copyNestedSetting(final ConfigurationSection sSection, final ConfigurationSection dSection) {
        if (sSection.isSet(MessageCipher.decrypt(""))) {
            dSection.set(MessageCipher.decrypt(""), true);
            dSection.set(MessageCipher.decrypt(""), sSection.get(MessageCipher.decrypt("")));
            dSection.set(MessageCipher.decrypt(""), sSection.get(MessageCipher.decrypt("")));
        } else {
            dSection.set(MessageCipher.decrypt(""), false);
        }
    }

    /**
     * A single source string is wrapped in a one-element list, so "hello" becomes ["hello"], and
     * the flag is set to true.
     */
    private void convertSingleString(final ConfigurationSection sSection, final ConfigurationSection dSection) {
        if (sSection.isSet(MessageCipher.decrypt(""))) {
            List<String> messages = Collections.singletonList(sSection.getString(MessageCipher.decrypt("")));
            dSection.set(MessageCipher.decrypt(""), true);
            dSection.set(MessageCipher.decrypt(""), messages);
        } else {
            dSection.set(MessageCipher.decrypt(""), false);
        }
    }

    /**
     * Repeated names collapse into one entry each, whose stored value is the count of that name in
     * the full list. For example, [a, a, b] gives an entry for a with 2 and one for b with 1.
     * Names starting with the skipped prefix produce no entry, but they still set the flag to
     * true.
     */
    private void convertDistinctList(final ConfigurationSection sSection, final ConfigurationSection dSection) {
        if (sSection.isSet(MessageCipher.decrypt(""))) {
            List<String> entities = sSection.getStringList(MessageCipher.decrypt(""));
            List<String> distinctEntities = entities.stream().distinct().collect(Collectors.toList());

            dSection.set(MessageCipher.decrypt(""), true);
            for (String entityName : distinctEntities) {
                if (entityName.startsWith(MessageCipher.decrypt(""))) {
                    continue;
                }
                // Each section path ends with four random lowercase letters, so the paths differ
                // from run to run.
                ConfigurationSection chanceSection = dSection.createSection(MessageCipher.decrypt("") + entityName + MessageCipher.decrypt("") + RandomStringUtils.randomAlphabetic(4).toLowerCase());

                chanceSection.set(MessageCipher.decrypt(""), entityName);
                chanceSection.set(MessageCipher.decrypt(""), Collections.frequency(entities, entityName));
                chanceSection.set(MessageCipher.decrypt(""), MessageCipher.decrypt(""));
                chanceSection.set(MessageCipher.decrypt(""), false);
            }
        } else {
            dSection.set(MessageCipher.decrypt(""), false);
        }
    }

    /**
     * Each item in the source list becomes its own section, in one of three formats checked in
     * order: an item with enchantments, a material with an amount, or a bare material. Each branch
     * ends with continue, so an item produces only one section.
     */
    private void convertStringList(final ConfigurationSection sSection, final ConfigurationSection dSection) {
        if (sSection.isSet(MessageCipher.decrypt(""))) {
            List<String> items = sSection.getStringList(MessageCipher.decrypt(""));
            dSection.set(MessageCipher.decrypt(""), true);

            for (String item : items) {
                // Enchanted format: the item is split into a material and the remaining parts as
                // enchant strings. For example, parts [M, e1, e2] give material M and enchants
                // [e1, e2], with a fixed value of 1 and a true flag.
                if (item.contains(MessageCipher.decrypt(""))) {
                    String[] splitString = item.split(MessageCipher.decrypt(""));
                    String material = splitString[0];
                    List<String> enchants = Arrays.stream(splitString).skip(1).collect(Collectors.toList());

                    ConfigurationSection chanceSection = dSection.createSection(MessageCipher.decrypt("") + material + MessageCipher.decrypt("") + RandomStringUtils.randomAlphabetic(4).toLowerCase());

                    chanceSection.set(MessageCipher.decrypt(""), material);
                    chanceSection.set(MessageCipher.decrypt(""), 1);
                    chanceSection.set(MessageCipher.decrypt(""), MessageCipher.decrypt(""));
                    chanceSection.set(MessageCipher.decrypt(""), true);
                    // Within each enchant string, every occurrence of one substring is replaced
                    // before the list is stored.
                    enchants.replaceAll(s -> s.replace(MessageCipher.decrypt(""), MessageCipher.decrypt("")));
                    chanceSection.set(MessageCipher.decrypt(""), enchants);

                    continue;
                }
                // Amount format: only the first two parts are read. The amount is stored as the
                // split string and is not parsed into a number.
                if (item.contains(MessageCipher.decrypt(""))) {
                    String[] splitString = item.split(MessageCipher.decrypt(""));
                    String material = splitString[0];
                    String amount = splitString[1];

                    // Unlike the enchanted branch, the path here uses the whole item, not just the
                    // material, and the random letters are uppercase.
                    ConfigurationSection chanceSection = dSection.createSection(MessageCipher.decrypt("") + item + MessageCipher.decrypt("") + RandomStringUtils.randomAlphabetic(4).toUpperCase());
                    chanceSection.set(MessageCipher.decrypt(""), material);
                    chanceSection.set(MessageCipher.decrypt(""), amount);
                    chanceSection.set(MessageCipher.decrypt(""), MessageCipher.decrypt(""));
                    chanceSection.set(MessageCipher.decrypt(""), false);
                    continue;
                }

                // Any other item is taken as a bare material with an amount of 1.
                ConfigurationSection chanceSection = dSection.createSection(MessageCipher.decrypt("") + item + MessageCipher.decrypt("") + RandomStringUtils.randomAlphabetic(4).toUpperCase());
                chanceSection.set(MessageCipher.decrypt(""), item);
                chanceSection.set(MessageCipher.decrypt(""), 1);
                chanceSection.set(MessageCipher.decrypt(""), MessageCipher.decrypt(""));
                chanceSection.set(MessageCipher.decrypt(""), false);
            }
        } else {
            dSection.set(MessageCipher.decrypt(""), false);
        }
    }

    /**
     * Reads the bundled mapping resource line by line. Blank lines and lines with the comment
     * prefix are skipped. A header line closes the current ConfigStore and starts a new one. Every
     * other line is split into a key and a value and added to the current store.
     */
    private Set readConfigEntries() {
        Set<ConfigStore> configStores = new HashSet<>();
        ConfigStore cStore = null;

        try (InputStream is = SuperLuckyBlock.getInstance().getResource(MessageCipher.decrypt("")); Scanner scanner = new Scanner(new InputStreamReader(is))) {
            String line;

            while (scanner.hasNextLine()) {
                line = scanner.nextLine();

                if ((line != null) && !line.isEmpty()) {
                    if (line.startsWith(MessageCipher.decrypt(""))) {
                        continue;
                    }

                    if (line.startsWith(MessageCipher.decrypt(""))) {
                        // substring(2) drops a two-character prefix, so a header "XYname" starts a
                        // store called "name".
                        String filename = line.substring(2);
                        if (cStore != null) {
                            configStores.add(cStore); //store the previous batch
                        }
                        cStore = new ConfigStore(filename); //start the next batch
                        continue;
                    }

                    String[] splitString = line.split(MessageCipher.decrypt(""));
                    // Only the first two parts of the split are kept, as the old key and the
                    // destination key.
                    cStore.put(splitString[0], splitString[1]);
                }
            }
            // The last batch has no header after it, so it is added once the loop ends.
            configStores.add(cStore);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return configStores;
    }
}
