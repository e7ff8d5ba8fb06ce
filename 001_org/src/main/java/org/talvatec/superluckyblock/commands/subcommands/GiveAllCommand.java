/*
 * Implements giveall. It looks up a luckyblock by file name, reads an optional amount that
 * defaults to 1, gives that amount to each player online at that moment, then reports to the
 * sender with templates from the messages config. A missing argument, an unknown luckyblock or a
 * bad amount ends with a message and nothing is given. Completion and amount parsing come from
 * GiveCommand, so both commands accept input the same way.
 */
package org.talvatec.superluckyblock.commands.subcommands;

import java.util.Collections;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.talvatec.superluckyblock.ExceptionHandler;
import org.talvatec.superluckyblock.api.SuperLuckyAPI;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.commands.SubCommand;
import org.talvatec.superluckyblock.configs.ConfigCache;
import org.talvatec.superluckyblock.utils.ChatUtil;

/**
 * Gives luckyblocks to every online player.
 */
public class GiveAllCommand implements SubCommand {

    private final ConfigCache configCache = ConfigCache.getInstance();

    @Override
    public String getName() {
        return "giveall";
    }

    @Override
    public String getPermission() {
        return "superluckyblock.giveall";
    }

    @Override
    public String getArguments() {
        return "<luckyblock> [amount]";
    }

    @Override
    public String getDescription() {
        return "Gives every online player luckyblocks.";
    }

    /**
     * Length 2 means the luckyblock argument is being typed, so the luckyblock names are offered.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, String[] args) {
        // args still holds the subcommand name at index 0.
        if (args.length == 2)
            return GiveCommand.getLuckyblockNames();
        return Collections.emptyList();
    }

    @Override
    public void onCommand(@NotNull CommandSender sender, @NotNull String[] args) {
        try {
            // In onCommand, args[0] is the luckyblock name, so one argument is the minimum.
            if (args.length < 1) {
                ChatUtil.sendMessage(sender, configCache.getMessagesConfig().getString("Messages.Usage")
                        .replace("%usage%", getName() + " " + getArguments()));
                return;
            }

            Luckyblock luckyblock = SuperLuckyAPI.getLuckyblockManager().getLuckyBlockByFileName(args[0]);
            if (luckyblock == null) {
                ChatUtil.sendMessage(sender, configCache.getMessagesConfig().getString("Messages.LuckyblockNotFound")
                        .replace("%luckyblock%", args[0]));
                return;
            }

            // parseAmount gives 0 for text like "abc", and "-3" stays -3, so both reach the
            // refusal below.
            int amount = args.length > 1 ? GiveCommand.parseAmount(args[1]) : 1;
            if (amount <= 0) {
                ChatUtil.sendMessageFromConfig(sender, "Messages.InvalidAmount");
                return;
            }

            // The amount is per player: 64 with 10 players online hands out 640 in total. Players
            // who join later get nothing.
            for (Player player : Bukkit.getOnlinePlayers())
                luckyblock.giveToPlayer(player, amount);
            // The placeholder shows the name without its extension, so "gold.yml" appears as gold.
            ChatUtil.sendMessage(sender, configCache.getMessagesConfig().getString("Messages.LuckyblockGivenAll")
                    .replace("%amount%", Integer.toString(amount))
                    .replace("%luckyblock%", luckyblock.getFileNameWithoutExtension()));
        } catch (Exception ex) {
            // Any error is passed to the plugin's handler. Players already served in the loop keep
            // their luckyblocks.
            new ExceptionHandler(ex).handleException();
        }
    }
}
