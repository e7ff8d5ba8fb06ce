package org.talvatec.superluckyblock.commands.executors;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;
import org.jetbrains.annotations.NotNull;
import org.talvatec.superluckyblock.ExceptionHandler;
import org.talvatec.superluckyblock.commands.SubCommand;
import org.talvatec.superluckyblock.commands.subcommands.ConvertCommand;
import org.talvatec.superluckyblock.commands.subcommands.DebugCommand;
import org.talvatec.superluckyblock.commands.subcommands.GiveAllCommand;
import org.talvatec.superluckyblock.commands.subcommands.GiveCommand;
import org.talvatec.superluckyblock.commands.subcommands.GiveWandCommand;
import org.talvatec.superluckyblock.commands.subcommands.HelpCommand;
import org.talvatec.superluckyblock.commands.subcommands.ReloadCommand;
import org.talvatec.superluckyblock.commands.subcommands.ShopCommand;
import org.talvatec.superluckyblock.utils.ChatUtil;

/**
 * Dispatches the plugin command to its subcommands. sender, args and providedSubCommand are
 * overwritten on every call, so they only describe the command currently being handled.
 */
public class SLBCommandExecutor implements CommandExecutor, TabCompleter {

    private CommandSender sender;
    private String[] args;
    private String providedSubCommand;
    /**
     * Static and shared by all instances. Every constructor call replaces it with a fresh list
     * sorted by name.
     */
    private static List<SubCommand> subCommands;

    public SLBCommandExecutor() {
        subCommands = new ArrayList<>();
        this.addSubCommandsToList();
    }

    public static List<SubCommand> getSubCommands() {
        // Fills the shared list when no executor has populated it yet; the constructor does the
        // filling.
        if (subCommands == null || subCommands.isEmpty()) {
            new SLBCommandExecutor();
        }
        return subCommands;
    }

    private void addSubCommandsToList() {
        subCommands.addAll(Arrays.asList(
                new HelpCommand(),
                new GiveCommand(),
                new GiveAllCommand(),
                new DebugCommand(),
                new ReloadCommand(),
                new GiveWandCommand(),
                new ConvertCommand(),
                new ShopCommand()));
        // Sorting by name makes iteration, and so the tab completion order, alphabetical.
        subCommands.sort(Comparator.comparing(SubCommand::getName));
    }

    @Override
    public List<String> onTabComplete(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        try {
            return handleTabComplete(sender, args);
        } catch (Exception ex) {
            new ExceptionHandler(ex).handleException();
            // Returning null lets Bukkit fall back to its default completion of player names.
            return null;
        }
    }

    private List<String> handleTabComplete(CommandSender sender, String[] args) {
        // With one argument the sender is still typing the subcommand name, so only the names they
        // have permission for are offered.
        if (args.length == 1) {
            List<String> subcommandNames = new ArrayList<>();
            for (SubCommand subcommand : subCommands) {
                if (sender.hasPermission(subcommand.getPermission()))
                    subcommandNames.add(subcommand.getName());
            }
            return subcommandNames;
        } else if (args.length > 1) {
            this.providedSubCommand = args[0];
            SubCommand foundSubcommand = null;
            for (SubCommand subCommand : subCommands) {
                if (providedSubCommand.equalsIgnoreCase(subCommand.getName())) {
                    foundSubcommand = subCommand;
                }
            }
            // The arguments of a subcommand are offered only to senders who may use it.
            if (foundSubcommand != null && sender.hasPermission(foundSubcommand.getPermission())) {
                return foundSubcommand.onTabComplete(sender, args);
            }
        }
        // When there are no arguments or the subcommand is unknown, Bukkit's default completion is
        // used.
        return null;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        try {
            return handleCommand(sender, args);
        } catch (Exception ex) {
            new ExceptionHandler(ex).handleException();
            // Returning false makes Bukkit print the command's usage message.
            return false;
        }
    }

    private boolean handleCommand(@NotNull CommandSender sender, @NotNull String[] args) {
        // Define variables
        this.sender = sender;
        this.args = args;

        // Extract the provided subcommand
        this.extractSubCommand();

        // Retrieve the subcommand
        SubCommand subCommand = this.getSubCommand();

        // Extract the arguments besides the subcommand
        String[] argsWithoutSubCommand = this.getArgsWithoutSubCommand();

        // The provided argument wasn't a subcommand
        if (subCommand == null) {
            ChatUtil.sendMessageFromConfig(sender, "Messages.CommandNotFound");
            // Returning true keeps Bukkit from printing its usage message, because the plugin
            // sends its own reply.
            return true;
        }

        // At this point, the subcommand was found and we can handle the command
        handleCommand(subCommand, argsWithoutSubCommand);
        return true;
    }

    /**
     * Extracts the provided subcommand
     */
    private void extractSubCommand() {
        if (this.args.length > 0) {
            this.providedSubCommand = args[0];
        } else {
            // A bare command with no arguments runs the help subcommand.
            this.providedSubCommand = "help";
        }
    }

    /**
     * Checks if the subcommand is valid.
     * If it is valid it will return the subcommand.
     * If it isn't valid, it will return null.
     */
    private SubCommand getSubCommand() {
        for (SubCommand subCommand : subCommands) {
            if (this.providedSubCommand.equalsIgnoreCase(subCommand.getName())) {
                return subCommand;
            }
        }
        return null;
    }

    /**
     * Retrieves an array of the arguments besides the subcommand.
     *
     * @return the arguments besides the subcommand
     */
    private String[] getArgsWithoutSubCommand() {
        if (args.length > 0) {
            // Drops the subcommand name, e.g. ["give", "a", "b"] becomes ["a", "b"].
            return Arrays.copyOfRange(args, 1, args.length);
        }
        return new String[0];
    }

    /**
     * Handle the command for the passed subcommand.
     *
     * @param subCommand subcommand to handle
     * @param subArgs arguments that be passed to the subcommand
     */
    private void handleCommand(SubCommand subCommand, String[] subArgs) {
        // Permission is checked again here, because the tab completion filter does not stop a
        // typed command.
        if (sender.hasPermission(subCommand.getPermission())) {
            subCommand.onCommand(sender, subArgs);
        } else {
            ChatUtil.sendMessageFromConfig(sender, "Messages.NoPermission");
        }
    }
}
