// Stand-in for the Bukkit API's CommandExecutor: runs a plugin command dispatched by the stand-in server.
package org.bukkit.command;

public interface CommandExecutor {
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}
