/*
 * Answers the help subcommand by sending the configured header, then one line for each registered
 * subcommand the sender holds the permission for. Each line comes from the Messages.HelpLine
 * template, with %usage% set to the name plus any arguments and %description% set to the
 * subcommand's description. Any exception is passed to ExceptionHandler instead of reaching the
 * caller.
 */
package org.talvatec.superluckyblock.commands.subcommands;

import java.util.Collections;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;
import org.talvatec.superluckyblock.ExceptionHandler;
import org.talvatec.superluckyblock.commands.SubCommand;
import org.talvatec.superluckyblock.commands.executors.SLBCommandExecutor;
import org.talvatec.superluckyblock.configs.ConfigCache;
import org.talvatec.superluckyblock.utils.ChatUtil;

/**
 * Lists the subcommands the sender has the permission for. The executor also runs it for the bare
 * command.
 */
public class HelpCommand implements SubCommand {

    private final ConfigCache configCache = ConfigCache.getInstance();

    @Override
    public String getName() {
        return "help";
    }

    @Override
    public String getPermission() {
        return "superluckyblock.help";
    }

    @Override
    public String getArguments() {
        // Null because this subcommand takes no arguments.
        return null;
    }

    @Override
    public String getDescription() {
        return "Lists the commands you may use.";
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, String[] args) {
        return Collections.emptyList();
    }

    @Override
    public void onCommand(@NotNull CommandSender sender, @NotNull String[] args) {
        try {
            ChatUtil.sendMessageFromConfig(sender, "Messages.HelpHeader");
            // Read once before the loop, so every help line is built from this same template.
            String line = configCache.getMessagesConfig().getString("Messages.HelpLine");
            // The executor keeps the list sorted by name.
            for (SubCommand subCommand : SLBCommandExecutor.getSubCommands()) {
                // A sender with only the help and give permissions sees just those two lines.
                if (!sender.hasPermission(subCommand.getPermission()))
                    continue;
                // A null from getArguments yields the bare name, such as "help"; otherwise "give"
                // becomes "give <player> <luckyblock> [amount]".
                String usage = subCommand.getArguments() == null
                        ? subCommand.getName() : subCommand.getName() + " " + subCommand.getArguments();
                ChatUtil.sendMessageNoPrefix(sender, line.replace("%usage%", usage)
                        .replace("%description%", subCommand.getDescription()));
            }
        } catch (Exception ex) {
            new ExceptionHandler(ex).handleException();
        }
    }
}
