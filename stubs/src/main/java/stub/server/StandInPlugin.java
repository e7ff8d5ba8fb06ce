// Stand-in for a third-party plug-in (Vault, PlaceholderAPI, WorldEdit): present and enabled in the stand-in server, with no jar.
package stub.server;

import java.io.File;
import java.io.InputStream;
import java.util.List;
import java.util.function.Consumer;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginLogger;

/**
 * Stands in for a plug-in that has no jar: enabling prints the enabling line and runs the given
 * action, with no class loader or main class.
 */
public class StandInPlugin implements Plugin {
    private final Server server;
    private final PluginDescriptionFile description;
    private final File dataFolder;
    private final Consumer<StandInPlugin> onEnable;
    private Logger logger;
    private boolean enabled;

    /** onEnable runs when the stand-in is enabled (e.g. Vault registers its economy). */
    public StandInPlugin(Server server, File pluginsFolder, String name, String version, String main,
            Consumer<StandInPlugin> onEnable) {
        this.server = server;
        this.description = new PluginDescriptionFile(name, version, main);
        this.dataFolder = new File(pluginsFolder, name);
        this.onEnable = onEnable;
    }

    /** Prints the enabling line and runs the enable action. */
    void setEnabled(boolean enabled) {
        if (this.enabled == enabled) {
            return;
        }
        this.enabled = enabled;
        getLogger().info((enabled ? "Enabling " : "Disabling ") + description.getFullName());
        if (enabled) {
            onEnable();
        } else {
            onDisable();
        }
    }

    @Override
    public File getDataFolder() {
        return dataFolder;
    }

    @Override
    public PluginDescriptionFile getDescription() {
        return description;
    }

    @Override
    public InputStream getResource(String filename) {
        // Every name, null included, gives null; JavaPlugin throws on a null name and gives null
        // only for a file its jar lacks.
        return null;
    }

    @Override
    public void saveResource(String resourcePath, boolean replace) {
        throw new IllegalArgumentException("The embedded resource '" + resourcePath + "' cannot be found in "
                + description.getName());
    }

    @Override
    public Server getServer() {
        return server;
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onDisable() {
    }

    @Override
    public void onLoad() {
    }

    @Override
    public void onEnable() {
        if (onEnable != null) {
            onEnable.accept(this);
        }
    }

    @Override
    public synchronized Logger getLogger() {
        if (logger == null) {
            logger = new PluginLogger(this);
        }
        return logger;
    }

    @Override
    public String getName() {
        return description.getName();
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
    public String toString() {
        return description.getFullName();
    }
}
