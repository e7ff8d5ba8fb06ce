// Stand-in for the Bukkit API's JavaPlugin: the base class of a plug-in loaded by the stand-in server (data folder, resources, logger).
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.Files;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLogger;

/**
 * Made only by the stand-in {@link JavaPluginLoader}, which hands the constructor the plug-in's
 * description, data folder and class loader, as Bukkit's plug-in class loader does.
 */
public abstract class JavaPlugin implements Plugin {
    static final ThreadLocal<Init> PENDING = new ThreadLocal<>();

    private boolean isEnabled = false;
    private Server server;
    private File file;
    private PluginDescriptionFile description;
    private File dataFolder;
    private ClassLoader classLoader;
    /**
     * Bukkit's JavaPlugin also holds a config file and offers getConfig, saveConfig,
     * saveDefaultConfig and reloadConfig, none of which this stub has.
     */
    private Logger logger;

    public JavaPlugin() {
        // Bukkit instead requires the plug-in class to be loaded by its PluginClassLoader, which
        // then initialises the plug-in. Here the loader must have put an Init on this same thread
        // just before. It is removed at once, so each Init serves one construction only.
        Init init = PENDING.get();
        if (init == null) {
            throw new IllegalStateException("JavaPlugin requires the stand-in server's " + JavaPluginLoader.class.getName());
        }
        PENDING.remove();
        this.server = init.server;
        this.file = init.file;
        this.description = init.description;
        this.dataFolder = init.dataFolder;
        this.classLoader = init.classLoader;
        this.logger = new PluginLogger(this);
    }

    /** What the loader hands to the next JavaPlugin made on this thread. */
    static final class Init {
        final Server server;
        final PluginDescriptionFile description;
        final File dataFolder;
        final File file;
        final ClassLoader classLoader;

        Init(Server server, PluginDescriptionFile description, File dataFolder, File file, ClassLoader classLoader) {
            this.server = server;
            this.description = description;
            this.dataFolder = dataFolder;
            this.file = file;
            this.classLoader = classLoader;
        }
    }

    @Override
    public final File getDataFolder() {
        return dataFolder;
    }

    @Override
    public final Server getServer() {
        return server;
    }

    @Override
    public final boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public final PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public void saveResource(String resourcePath, boolean replace) {
        if (resourcePath == null || resourcePath.equals("")) {
            throw new IllegalArgumentException("ResourcePath cannot be null or empty");
        }
        resourcePath = resourcePath.replace('\\', '/');
        InputStream in = getResource(resourcePath);
        if (in == null) {
            throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in " + file);
        }
        File outFile = new File(dataFolder, resourcePath);
        int lastIndex = resourcePath.lastIndexOf('/');
        File outDir = new File(dataFolder, resourcePath.substring(0, Math.max(lastIndex, 0)));
        if (!outDir.exists()) {
            outDir.mkdirs();
        }
        try (InputStream input = in) {
            if (!outFile.exists() || replace) {
                try (OutputStream out = Files.newOutputStream(outFile.toPath())) {
                    input.transferTo(out);
                }
            } else {
                logger.log(Level.WARNING, "Could not save " + outFile.getName() + " to " + outFile + " because "
                        + outFile.getName() + " already exists.");
            }
        } catch (IOException ex) {
            logger.log(Level.SEVERE, "Could not save " + outFile.getName() + " to " + outFile, ex);
        }
    }

    /** A resource of the plug-in's class loader, or null when there is none. */
    @Override
    public InputStream getResource(String filename) {
        if (filename == null) {
            throw new IllegalArgumentException("Filename cannot be null");
        }
        try {
            URL url = classLoader.getResource(filename);
            if (url == null) {
                return null;
            }
            URLConnection connection = url.openConnection();
            connection.setUseCaches(false);
            return connection.getInputStream();
        } catch (IOException ex) {
            return null;
        }
    }

    protected final ClassLoader getClassLoader() {
        return classLoader;
    }

    /** Runs onEnable or onDisable when the state changes. */
    protected final void setEnabled(boolean enabled) {
        if (isEnabled != enabled) {
            isEnabled = enabled;
            if (isEnabled) {
                onEnable();
            } else {
                onDisable();
            }
        }
    }

    /** The command of this plug-in with that name or alias, or null. */
    public PluginCommand getCommand(String name) {
        String alias = name.toLowerCase(Locale.ENGLISH);
        PluginCommand command = getServer().getPluginCommand(alias);
        if (command == null || command.getPlugin() != this) {
            command = getServer().getPluginCommand(description.getName().toLowerCase(Locale.ENGLISH) + ":" + alias);
        }
        return command != null && command.getPlugin() == this ? command : null;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        return null;
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onDisable() {
    }

    @Override
    public void onEnable() {
    }

    @Override
    public Logger getLogger() {
        return logger;
    }

    @Override
    public final String getName() {
        return description.getName();
    }

    @Override
    public String toString() {
        return description.getFullName();
    }

    /** The live plug-in whose class loader loaded the class. */
    public static JavaPlugin getProvidingPlugin(Class<?> clazz) {
        if (clazz == null) {
            throw new IllegalArgumentException("Null class cannot have a plugin");
        }
        ClassLoader cl = clazz.getClassLoader();
        Server server = Bukkit.getServer();
        if (server != null) {
            // Bukkit reads the plug-in straight from the class's PluginClassLoader and throws
            // IllegalStateException while that plug-in is not made yet, as in a static
            // initializer. This stub instead searches the server's listed plug-ins by class
            // loader, so that case, a class from any other loader and a missing server all end in
            // the IllegalArgumentException below.
            for (Plugin plugin : server.getPluginManager().getPlugins()) {
                if (plugin instanceof JavaPlugin && ((JavaPlugin) plugin).classLoader == cl) {
                    return (JavaPlugin) plugin;
                }
            }
        }
        throw new IllegalArgumentException(clazz + " is not provided by a plug-in class loader");
    }
}
