// Stand-in for the Bukkit API's IllegalPluginAccessException: a disabled plug-in tried to register a listener or task.
package org.bukkit.plugin;

public class IllegalPluginAccessException extends RuntimeException {

    public IllegalPluginAccessException() {
    }

    public IllegalPluginAccessException(String msg) {
        super(msg);
    }
}
