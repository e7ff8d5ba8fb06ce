package org.talvatec.superluckyblock.configs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import org.apache.commons.lang.StringUtils;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;
import org.jetbrains.annotations.NotNull;
import org.talvatec.superluckyblock.ExceptionHandler;
import org.talvatec.superluckyblock.SuperLuckyBlock;
import org.talvatec.superluckyblock.utils.CalculationUtil;
import org.talvatec.superluckyblock.utils.ConsoleUtil;

/**
 * <p>
 * A class used to interact with any of the configs since some things are similar across all plugin interfaces.
 * </p>
 * <p>
 * If the file does not exist in the plugin folder yet, it is created and, when defaults are loaded,
 * filled with the inbuilt file of the same name from the jar.
 * </p>
 *
 */
public class Config extends YamlConfiguration {
    protected YamlConfiguration defaultConfig;
    protected File file;
    protected String[] editHeader;
    /**
     * Prefix that is prepended to paths on get and set when no default config is loaded.
     */
    protected String pathPrefix;
    /**
     * Set when the file could not be read. The file is then neither saved over nor read again, and
     * values come from memory, where missing keys are filled from the jar.
     */
    protected boolean loadFailed;

    /**
     * @param fileToProcess The file that you are going to be getting
     */
    protected Config(String fileToProcess) {
        this(fileToProcess, true);
    }

    /**
     * @param fileToProcess  The file that will be processed by this constructor
     * @param loadFromPlugin Whether the defaults should be loaded from the file of the same name inside the jar
     *                       of the plugin. If false, no defaults are used.
     */
    public Config(String fileToProcess, boolean loadFromPlugin) {

        if (loadFromPlugin) {
            // Defaults come from the file of the same name at the root of the jar, not from the
            // plugin folder.
            InputStream defaultStream = Config.class.getResourceAsStream("/" + fileToProcess);
            Objects.requireNonNull(defaultStream, "Could not get the default " + fileToProcess + " inside of your plugin, make sure you created the file and that you did not replace the jar on a running server!");
            defaultConfig = YamlConfiguration.loadConfiguration(new InputStreamReader(defaultStream, StandardCharsets.UTF_8));
        } else {
            defaultConfig = null;
        }

        // Must run after defaultConfig is set, because extract copies the inbuilt file into a new
        // file only when defaults are loaded.
        this.file = extract(fileToProcess);

        // Reads the file into this object only once the file field points at it.
        loadConfig();
    }

    /**
     * Leaves every field null. With no defaultConfig, get and set skip default filling and may
     * apply pathPrefix.
     */
    public Config() {

    }

    /**
     * This method will check if the string at the location returned by {@link Config#getString(String)} starts with "random". If it does not,
     * then this method will return by calling {@link YamlConfiguration#getInt(String)}.
     * If the string begins with random a few things could happen.
     * <br></br><p>
     * If the random string does not have only 3 words, (Split on :), then 0 will be returned
     * </p>
     * <p>If either string is not an integer, then it will return 0 as a value
     * </p>
     * <p>
     * Else:
     * return {@link CalculationUtil#getRandomInt(int, int)}
     * </p>
     * <div>
     * {@inheritDoc}
     * </div>
     */
    @Override
    public int getInt(@NotNull String path) {
        // getString goes through this class's get, so a missing key may be filled from the jar and
        // saved before the check runs.
        if (getString(path) != null) {
            // Any text starting with "random" counts. For example "randomly" splits into one part
            // and yields 0 with a warning.
            if (getString(path).startsWith("random")) {
                String[] parts = getString(path).split(":");
                if (parts.length != 3) {
                    // Warn user about wrong format and take fallback value.
                    ConsoleUtil.sendConsoleMessage("&4The random value at " + path + " uses the wrong notation! Use it like this: "
                            + "random:min:max");
                    return 0;
                }
                // Check min and max to be a number
                if (!CalculationUtil.isInteger(parts[1]) || !CalculationUtil.isInteger(parts[2])) {
                    // If this doesnt work too we use a fallback value
                    ConsoleUtil.sendConsoleMessage("&4The random value at " + path + " uses the wrong notation! Use it like this: "
                            + "random:min:max");
                    return 0;
                }
                // "random:1:5" splits into ["random", "1", "5"], so the bounds are 1 and 5.
                return CalculationUtil.getRandomInt(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            } else {
                return super.getInt(path);
            }
        } else {
            return super.getInt(path);
        }
    }

    /**
     * This method will check if the string at the location returned by {@link Config#getString(String)} starts with "random". If it does not,
     * then this method will return by calling {@link YamlConfiguration#getDouble(String)}.
     * If the string begins with random a few things could happen.
     * <br></br><p>
     * If the random string does not have only 3 words, (Split on :), then 0 will be returned
     * </p>
     * <p>If either string is not an integer, then it will return 0 as a value
     * </p>
     * <p>
     * Else:
     * return {@link CalculationUtil#getRandomDouble}
     * </p>
     * <div>
     * {@inheritDoc}
     * </div>
     */
    @Override
    public double getDouble(@NotNull String path) {
        if (getString(path) != null) {
            if (getString(path).startsWith("random")) {
                // Bounds must still be integers. "random:1.5:3" fails isInteger and returns 0.
                String[] parts = getString(path).split(":");
                if (parts.length != 3) {
                    // Warn user about wrong format and take fallback value.
                    ConsoleUtil.sendConsoleMessage("&4The random value at " + path + " uses the wrong notation! Use it like this: "
                            + "random:min:max");
                    return 0;
                }
                // Check min and max to be a number
                if (!CalculationUtil.isInteger(parts[1]) || !CalculationUtil.isInteger(parts[2])) {
                    // If this doesnt work too we use a fallback value
                    ConsoleUtil.sendConsoleMessage("&4The random value at " + path + " uses the wrong notation! Use it like this: "
                            + "random:min:max");
                    return 0;
                }
                return CalculationUtil.getRandomDouble(Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
            } else {
                return super.getDouble(path);
            }
        } else {
            return super.getDouble(path);
        }
    }

    /**
     * This method will verify all keys inside a yml against the default yml from the jar
     */
    public void verifyKeys() {
        // Requires defaults to be loaded. getKeys(true) walks every nested path, including section
        // paths, and each missing one triggers its own save and reload in get.
        for (String key : defaultConfig.getConfigurationSection("").getKeys(true)) {
            get(key); // This will call the #get implementation from this class, so we get a fancy update messsage for free :)
        }
    }

    /**
     * Write something to the respective config
     *
     * @param path  The path to write to
     * @param value The value to write
     */
    protected void write(String path, Object value) {
        set(path, value);
    }

    /**
     * Writes everything to file first and then reads it back into memory.
     */
    protected void reloadConfig() {
        // Save comes first so that in-memory changes are not replaced by the older file contents
        // on load.
        saveConfig();
        loadConfig();
    }

    /**
     * @see Config#reloadConfig
     */
    protected void saveConfig() {
        if (loadFailed)
            return;
        try {
            // The header is only written when editHeader is set. Its lines are joined with the
            // platform line separator.
            if (editHeader != null) {
                options().header(StringUtils.join(editHeader, System.lineSeparator()));
                options().copyHeader(true);
            }
            super.save(file);
        } catch (IOException e) {
            ConsoleUtil.sendConsoleMessage("&4Failed to save configuration from " + file);
            new ExceptionHandler(e).handleException();
        }
    }

    /**
     * Loads the config file into memory.
     */
    protected void loadConfig() {
        if (loadFailed)
            return;
        try {
            // Any load failure, including malformed YAML, is reported through ExceptionHandler
            // instead of being thrown to the caller.
            super.load(file);
        } catch (Exception e) {
            loadFailed = true;
            ConsoleUtil.sendConsoleMessage("&4Failed to load configuration from " + file);
            new ExceptionHandler(e).handleException();
        }
    }

    @Override
    public Object get(String path, Object rawDefault) {

        if (defaultConfig != null) {
            // With jar defaults, a caller's fallback may only be null or a boxed primitive (or
            // Void). Any other object is rejected, and even allowed fallbacks are never returned.
            if (rawDefault != null && !rawDefault.getClass().isPrimitive() && !PrimitiveWrapper.isWrapperType(rawDefault.getClass())) {
                throw new IllegalArgumentException("The default value must be null since we use defaults from file inside of the plugin!" + " Path: " + path + ", default called: " + rawDefault);
            }

            // A missing key is copied from the jar default. If the jar also lacks it,
            // requireNonNull throws.
            if (super.get(path, null) == null) {
                Object defValue = defaultConfig.get(path);
                Objects.requireNonNull(defValue, "Default " + file.getName() + " in your .jar lacks a key at '" + path + "' path");
                ConsoleUtil.sendConsoleMessage("Updating" + file.getName() + "... " + path + " -> " + defValue);
                // write already saves through set. reloadConfig then saves again and rereads the
                // file. Neither happens when the file could not be read.
                write(path, defValue);
                reloadConfig();
            }
        }

        // Index 1 is the direct caller. The prefix is skipped when that caller is named
        // getConfigurationSection or get, so wrapping or renaming callers changes which paths get
        // prefixed. With prefix "Lucky", "Chance" becomes "Lucky.Chance".
        String methodName = new Throwable().getStackTrace()[1].getMethodName();
        if (defaultConfig == null && pathPrefix != null && !methodName.equals("getConfigurationSection") && !methodName.equals("get"))
            path = pathPrefix + "." + path;

        // Always reads with a null fallback, so a missing key yields null.
        return super.get(path, null);
    }

    @Override
    public void set(String path, Object value) {

        // Same caller rule as in get. It only applies when no defaults are loaded.
        String methodName = new Throwable().getStackTrace()[1].getMethodName();
        if (defaultConfig == null && pathPrefix != null && !methodName.equals("getConfigurationSection") && !methodName.equals("get"))
            path = pathPrefix + "." + path;

        super.set(path, value);
        // Every set writes the whole file to disk immediately, unless the file could not be read.
        saveConfig();
    }

    /**
     * Returns the file inside the plugin folder. If it does not exist yet, it is created and, when defaults are
     * loaded, the inbuilt file of the same name is copied from the jar into it.
     */
    protected File extract(String targetFileName) {
        JavaPlugin plugin = SuperLuckyBlock.getInstance();
        File targetFile = new File(plugin.getDataFolder(), targetFileName);

        // An existing file is returned as is and is never overwritten from the jar.
        if (targetFile.exists())
            return targetFile;
        else
            createFileAndDirectory(targetFileName);

        // Without defaults, a newly created file stays empty.
        if (defaultConfig != null) {
            // A missing resource makes requireNonNull throw NullPointerException, which the
            // IOException catch does not handle.
            try (InputStream inbuiltFile = plugin.getResource(targetFileName)) {
                Objects.requireNonNull(inbuiltFile, "Inbuilt file not found: " + targetFileName);
                // REPLACE_EXISTING is needed because createFileAndDirectory has just created the
                // target as an empty file.
                Files.copy(inbuiltFile, Paths.get(targetFile.toURI()), StandardCopyOption.REPLACE_EXISTING);
            } catch (IOException e) {
                new ExceptionHandler(e).handleException();
            }
        }

        return targetFile;
    }

    /**
     * Creates the file, and the directories if any do not exist yet
     *
     * @param targetFileName The name of the file to create, with any directory included
     */
    protected void createFileAndDirectory(String targetFileName) {
        File dataFolder = SuperLuckyBlock.getInstance().getDataFolder();

        // Create any directories in the file path
        int lastIndex = targetFileName.lastIndexOf('/');
        // "a/b.yml" gives directory "a". A name without '/' gives substring(0, 0), so the data
        // folder itself is used. An existing directory makes mkdirs return false, which is
        // ignored.
        File directoryPath = new File(dataFolder, targetFileName.substring(0, lastIndex >= 0 ? lastIndex : 0));
        directoryPath.mkdirs();

        File createdFile = new File(dataFolder, targetFileName);
        try {
            // createNewFile returns false when the file already exists. That case is only logged.
            if (!createdFile.createNewFile())
                ConsoleUtil.sendConsoleMessage("&4Failed to create file: " + targetFileName);
        } catch (IOException e) {
            ConsoleUtil.sendConsoleMessage("&4Failed to create file: " + targetFileName);
            new ExceptionHandler(e).handleException();
        }
    }

    /**
     * An internal class used to check whether something is a primitive wrapper type
     */
    protected static final class PrimitiveWrapper {
        /**
         * Void.class is included as well, so a Void fallback also passes the check in get.
         */
        protected static final Set<Class<?>> WRAPPER_TYPES = getWrapperTypes();

        private PrimitiveWrapper() {

        }

        protected static boolean isWrapperType(Class<?> clazz) {
            return WRAPPER_TYPES.contains(clazz);
        }

        protected static Set<Class<?>> getWrapperTypes() {
            Set<Class<?>> ret = new HashSet<>();
            ret.add(Boolean.class);
            ret.add(Character.class);
            ret.add(Byte.class);
            ret.add(Short.class);
            ret.add(Integer.class);
            ret.add(Long.class);
            ret.add(Float.class);
            ret.add(Double.class);
            ret.add(Void.class);
            return ret;
        }
    }
}
