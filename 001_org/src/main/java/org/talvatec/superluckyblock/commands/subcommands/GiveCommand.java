/*
 * Implements give. The target must be an online player, the luckyblock is found by file name, and
 * the amount defaults to 1 and must be positive. Each failed check sends the matching config
 * message and stops before anything is given. Three package-level static helpers (online player
 * names, sorted luckyblock names and a lenient amount parser) are also used by the other
 * give-style subcommands, so changes to them affect those commands too.
 */
package org.talvatec.superluckyblock.commands.subcommands;

import java.util.ArrayList;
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
 * Gives luckyblocks to one online player. The static helpers are shared with giveall, givewand and
 * shop.
 */
public class GiveCommand implements SubCommand {

    private final ConfigCache configCache = ConfigCache.getInstance();

    @Override
    public String getName() {
        return "give";
    }

    @Override
    public String getPermission() {
        return "superluckyblock.give";
    }

    @Override
    public String getArguments() {
        return "<player> <luckyblock> [amount]";
    }

    @Override
    public String getDescription() {
        return "Gives a player luckyblocks.";
    }

    /**
     * Index 0 is the subcommand, so length 2 completes the player and length 3 completes the
     * luckyblock.
     */
    @Override
    public List<String> onTabComplete(CommandSender sender, String[] args) {
        // args still holds the subcommand name at index 0.
        if (args.length == 2)
            return getOnlinePlayerNames();
        if (args.length == 3)
            return getLuckyblockNames();
        return Collections.emptyList();
    }

    @Override
    public void onCommand(@NotNull CommandSender sender, @NotNull String[] args) {
        try {
            // Player and luckyblock are both required. The amount is optional.
            if (args.length < 2) {
                ChatUtil.sendMessage(sender, configCache.getMessagesConfig().getString("Messages.Usage")
                        .replace("%usage%", getName() + " " + getArguments()));
                return;
            }

            // Only online players can be found here. Null sends PlayerNotFound with the name as
            // typed.
            Player player = Bukkit.getPlayer(args[0]);
            if (player == null) {
                ChatUtil.sendMessage(sender, configCache.getMessagesConfig().getString("Messages.PlayerNotFound")
                        .replace("%player%", args[0]));
                return;
            }

            Luckyblock luckyblock = SuperLuckyAPI.getLuckyblockManager().getLuckyBlockByFileName(args[1]);
            if (luckyblock == null) {
                ChatUtil.sendMessage(sender, configCache.getMessagesConfig().getString("Messages.LuckyblockNotFound")
                        .replace("%luckyblock%", args[1]));
                return;
            }

            // No third argument means one luckyblock.
            int amount = args.length > 2 ? parseAmount(args[2]) : 1;
            if (amount <= 0) {
                ChatUtil.sendMessageFromConfig(sender, "Messages.InvalidAmount");
                return;
            }

            luckyblock.giveToPlayer(player, amount);
            // The player placeholder uses the name Bukkit resolved, not args[0], so the reply
            // shows the player's real name.
            ChatUtil.sendMessage(sender, configCache.getMessagesConfig().getString("Messages.LuckyblockGiven")
                    .replace("%amount%", Integer.toString(amount))
                    .replace("%luckyblock%", luckyblock.getFileNameWithoutExtension())
                    .replace("%player%", player.getName()));
        } catch (Exception ex) {
            new ExceptionHandler(ex).handleException();
        }
    }

    /**
     * The names of all online players.
     */
    static List<String> getOnlinePlayerNames() {
        // A snapshot of who is online when completion is asked for.
        List<String> names = new ArrayList<>();
        for (Player player : Bukkit.getOnlinePlayers())
            names.add(player.getName());
        return names;
    }

    /**
     * The file names, without ".yml", of all registered luckyblocks, sorted.
     */
    static List<String> getLuckyblockNames() {
        List<String> names = new ArrayList<>();
        for (Luckyblock luckyblock : SuperLuckyAPI.getLuckyblockManager().getLuckyBlocks())
            names.add(luckyblock.getFileNameWithoutExtension());
        // Natural String order is case-sensitive, so "Zeta" sorts before "alpha".
        Collections.sort(names);
        return names;
    }

    /**
     * Parses an amount; anything that is not a whole number gives 0, which callers refuse.
     */
    static int parseAmount(String text) {
        try {
            // A leading sign is accepted: "12" gives 12 and "-5" gives -5. Text beyond int range,
            // such as "99999999999", throws and becomes 0.
            return Integer.parseInt(text);
        } catch (NumberFormatException ex) {
            return 0;
        }
    }
}
