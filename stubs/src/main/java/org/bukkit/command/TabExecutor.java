// Stand-in for the Bukkit API's TabExecutor: both a command executor and a tab completer.
package org.bukkit.command;

public interface TabExecutor extends TabCompleter, CommandExecutor {
}
