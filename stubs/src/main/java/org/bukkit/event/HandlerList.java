// Stand-in for the Bukkit API's HandlerList: each event class keeps one; the stand-in's plugin manager holds the handlers.
package org.bukkit.event;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

import stub.server.StubPluginManager;

public class HandlerList {

    public HandlerList() {
    }

    /** Removes every handler of the listener. */
    public static void unregisterAll(Listener listener) {
        if (Bukkit.getServer() != null && Bukkit.getPluginManager() instanceof StubPluginManager) {
            ((StubPluginManager) Bukkit.getPluginManager()).unregisterListener(listener);
        }
    }

    /** Removes every handler the plugin registered. */
    public static void unregisterAll(Plugin plugin) {
        if (Bukkit.getServer() != null && Bukkit.getPluginManager() instanceof StubPluginManager) {
            ((StubPluginManager) Bukkit.getPluginManager()).unregisterListeners(plugin);
        }
    }
}
