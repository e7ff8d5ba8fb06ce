package org.talvatec.superluckyblock.commands;

import java.util.List;

import org.bukkit.command.CommandSender;

/**
 * One subcommand of the plugin command. The executor matches getName case-insensitively against
 * the first argument. It checks getPermission before calling onCommand and before listing the name
 * in tab completion.
 */
public interface SubCommand {

    /**
     * Gets the name of the subcommand
     *
     * @return the name of the subcommand
     */
    String getName();

    /**
     * Gets the permissions needed for the subcommand
     *
     * @return the permissions needed for the subcommand
     */
    String getPermission();

    /**
     * Gets the arguments that must be passed with the subcommand
     *
     * @return the arguments that must be passed with the subcommand
     */
    String getArguments();

    /**
     * Gets the description of the subcommand
     *
     * @return the description of the subcommand
     */
    String getDescription();

    /**
     * Run when the subcommand hits the tab complete
     *
     * @param sender the command sender
     * @param args the arguments provided
     * @return List of possible arguments for this subcommand
     */
    List<String> onTabComplete(CommandSender sender, String[] args);

    /**
     * Run when the subcommand is used
     *
     * @param sender the command sender
     * @param args the arguments provided
     */
    void onCommand(CommandSender sender, String[] args);
}
