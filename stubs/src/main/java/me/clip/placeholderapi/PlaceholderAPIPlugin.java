// Stand-in for the PlaceholderAPI plug-in: present in the stand-in server, keeping the registered expansions in memory.
package me.clip.placeholderapi;

import java.io.File;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.clip.placeholderapi.expansion.PlaceholderExpansion;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

import stub.server.StandInPlugin;

public final class PlaceholderAPIPlugin extends StandInPlugin {
    private final Map<String, PlaceholderExpansion> expansions = new ConcurrentHashMap<>();

    public PlaceholderAPIPlugin(Server server, File pluginsFolder) {
        super(server, pluginsFolder, "PlaceholderAPI", "2.10.9", "me.clip.placeholderapi.PlaceholderAPIPlugin", null);
    }

    /** The PlaceholderAPI plug-in of the running server, or null when it is absent. */
    public static PlaceholderAPIPlugin getInstance() {
        if (Bukkit.getServer() == null) {
            return null;
        }
        Plugin plugin = Bukkit.getPluginManager().getPlugin("PlaceholderAPI");
        return plugin instanceof PlaceholderAPIPlugin ? (PlaceholderAPIPlugin) plugin : null;
    }

    /** Registers the expansion under its lower-cased identifier, replacing an older one. */
    boolean register(PlaceholderExpansion expansion) {
        String identifier = expansion.getIdentifier();
        if (!isEnabled() || identifier == null || identifier.isEmpty()) {
            return false;
        }
        expansions.put(identifier.toLowerCase(Locale.ROOT), expansion);
        getLogger().info("Successfully registered expansion: " + identifier + " [" + expansion.getVersion() + "]");
        return true;
    }

    PlaceholderExpansion getExpansion(String identifier) {
        return expansions.get(identifier.toLowerCase(Locale.ROOT));
    }
}
