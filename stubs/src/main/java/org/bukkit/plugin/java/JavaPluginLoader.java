// Stand-in for the Bukkit API's JavaPluginLoader: loads a plug-in from its jar (or from a class loader in tests), enables and disables it.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.security.CodeSource;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.logging.Level;

import org.bukkit.Server;
import org.bukkit.plugin.InvalidDescriptionException;
import org.bukkit.plugin.InvalidPluginException;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public final class JavaPluginLoader {
    private final Server server;
    /** The class loaders of the jars loaded so far. */
    private final List<JarClassLoader> loaders = new CopyOnWriteArrayList<>();

    public JavaPluginLoader(Server instance) {
        this.server = instance;
    }

    /** Reads plugin.yml from the jar. */
    public PluginDescriptionFile getPluginDescription(File file) throws InvalidDescriptionException {
        try (JarFile jar = new JarFile(file)) {
            JarEntry entry = jar.getJarEntry("plugin.yml");
            if (entry == null) {
                throw new InvalidDescriptionException("Jar does not contain plugin.yml");
            }
            try (InputStream stream = jar.getInputStream(entry)) {
                return new PluginDescriptionFile(stream);
            }
        } catch (IOException ex) {
            throw new InvalidDescriptionException(ex, "Could not read plugin.yml of " + file);
        }
    }

    /**
     * A jar's class loader, whose parent is the server's; a class its jar lacks is looked up in the
     * jars of the other loaded plug-ins, as on a Bukkit server.
     */
    private static final class JarClassLoader extends URLClassLoader {
        private final List<JarClassLoader> others;

        JarClassLoader(URL jar, List<JarClassLoader> others) {
            super(new URL[] {jar}, JavaPluginLoader.class.getClassLoader());
            this.others = others;
        }

        @Override
        protected Class<?> findClass(String name) throws ClassNotFoundException {
            try {
                return super.findClass(name);
            } catch (ClassNotFoundException ex) {
                String path = name.replace('.', '/') + ".class";
                for (JarClassLoader other : others) {
                    if (other != this && other.findResource(path) != null) {
                        return other.loadClass(name);
                    }
                }
                throw ex;
            }
        }
    }

    /**
     * Loads the plug-in of a jar through its own class loader. Its data folder is the folder named
     * after it next to the jar. Whatever goes wrong comes out as an InvalidPluginException.
     */
    public Plugin loadPlugin(File file) throws InvalidPluginException {
        if (!file.exists()) {
            throw new InvalidPluginException(new java.io.FileNotFoundException(file.getPath() + " does not exist"));
        }
        PluginDescriptionFile description;
        try {
            description = getPluginDescription(file);
        } catch (InvalidDescriptionException ex) {
            throw new InvalidPluginException(ex);
        }
        File dataFolder = new File(file.getParentFile(), description.getName());
        try {
            JarClassLoader loader = new JarClassLoader(file.toURI().toURL(), loaders);
            Plugin plugin = create(description, dataFolder, file, loader);
            loaders.add(loader);
            return plugin;
        } catch (InvalidPluginException ex) {
            throw ex;
        } catch (Throwable ex) {
            throw new InvalidPluginException(ex);
        }
    }

    /**
     * Stand-in for tests: loads the plug-in whose plugin.yml the class loader offers (e.g. the test
     * class path), with its data folder under the given plugins folder.
     */
    public JavaPlugin loadPlugin(ClassLoader loader, File pluginsFolder) throws InvalidPluginException {
        URL url = loader.getResource("plugin.yml");
        if (url == null) {
            throw new InvalidPluginException("No plugin.yml on the class loader " + loader);
        }
        PluginDescriptionFile description;
        try (InputStream stream = url.openStream()) {
            description = new PluginDescriptionFile(stream);
        } catch (IOException | InvalidDescriptionException ex) {
            throw new InvalidPluginException("Could not read " + url, ex);
        }
        File file = null;
        try {
            Class<?> main = Class.forName(description.getMain(), false, loader);
            CodeSource source = main.getProtectionDomain().getCodeSource();
            if (source != null && source.getLocation() != null) {
                file = new File(source.getLocation().toURI());
            }
        } catch (Exception ignored) {
            // The main class is checked again below.
        }
        return create(description, new File(pluginsFolder, description.getName()), file, loader);
    }

    private JavaPlugin create(PluginDescriptionFile description, File dataFolder, File file, ClassLoader loader)
            throws InvalidPluginException {
        Class<? extends JavaPlugin> pluginClass;
        try {
            Class<?> jarClass = Class.forName(description.getMain(), true, loader);
            pluginClass = jarClass.asSubclass(JavaPlugin.class);
        } catch (ClassNotFoundException ex) {
            throw new InvalidPluginException("Cannot find main class `" + description.getMain() + "'", ex);
        } catch (ClassCastException ex) {
            throw new InvalidPluginException("main class `" + description.getMain() + "' does not extend JavaPlugin", ex);
        }
        JavaPlugin.PENDING.set(new JavaPlugin.Init(server, description, dataFolder, file, loader));
        try {
            return pluginClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException ex) {
            Throwable cause = ex.getCause() != null ? ex.getCause() : ex;
            throw new InvalidPluginException("Abnormal plugin type", cause);
        } finally {
            JavaPlugin.PENDING.remove();
        }
    }

    /** Runs onEnable; an exception there is logged and the plug-in is disabled again. */
    public void enablePlugin(Plugin plugin) {
        if (!(plugin instanceof JavaPlugin)) {
            throw new IllegalArgumentException("Plugin is not associated with this PluginLoader");
        }
        if (plugin.isEnabled()) {
            return;
        }
        plugin.getLogger().info("Enabling " + plugin.getDescription().getFullName());
        try {
            ((JavaPlugin) plugin).setEnabled(true);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Error occurred while enabling "
                    + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
            server.getPluginManager().disablePlugin(plugin);
        }
    }

    /** Runs onDisable; an exception there is logged. */
    public void disablePlugin(Plugin plugin) {
        if (!(plugin instanceof JavaPlugin)) {
            throw new IllegalArgumentException("Plugin is not associated with this PluginLoader");
        }
        if (!plugin.isEnabled()) {
            return;
        }
        plugin.getLogger().info("Disabling " + plugin.getDescription().getFullName());
        try {
            ((JavaPlugin) plugin).setEnabled(false);
        } catch (Throwable ex) {
            server.getLogger().log(Level.SEVERE, "Error occurred while disabling "
                    + plugin.getDescription().getFullName() + " (Is it up to date?)", ex);
        }
    }
}
