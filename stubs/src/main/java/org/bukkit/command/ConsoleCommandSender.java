// Stand-in for the Bukkit API's ConsoleCommandSender: the stand-in server's console, which prints what it is sent.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
