/*
 * Implements givewand, which hands one wand item to an online player. The player is looked up
 * through Bukkit and the wand by name through the WandManager singleton, and either failing sends
 * the matching config message and stops. On success the item goes through
 * MaterialUtil.giveOrDropItem and the sender gets a WandGiven message. Completion offers online
 * player names from GiveCommand and the sorted wand names.
 */
package org.talvatec.superluckyblock.commands.subcommands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.talvatec.superluckyblock.ExceptionHandler;
import org.talvatec.superluckyblock.commands.SubCommand;
import org.talvatec.superluckyblock.configs.ConfigCache;
import org.talvatec.superluckyblock.utils.ChatUtil;
import org.talvatec.superluckyblock.utils.MaterialUtil;
import org.talvatec.superluckyblock.wands.Wand;
import org.talvatec.superluckyblock.wands.WandManager;

/**
 * Gives a wand item to one online player.
 */
public class GiveWandCommand implements SubCommand {

    private final ConfigCache configCache = ConfigCache.getInstance();

    @Override
    public String getName() {
        return "givewand";
    }

    @Override
    public String getPermission() {
        return "superluckyblock.givewand";
    }

    @Override
    public String getArguments() {
        return "<player> <wand>";
    }

    @Override
    public String getDescription() {
        return "Gives a player a wand.";
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, String[] args) {
        // args still holds the subcommand name at index 0.
        if (args.length == 2)
            return GiveCommand.getOnlinePlayerNames();
        if (args.length == 3) {
            // Sorted, one entry per wand name.
            Set<String> names = new TreeSet<>();
            // The TreeSet compares case-sensitively, so "Fire" and "fire" would both be listed.
            for (Wand wand : WandManager.getInstance().getWands())
                names.add(wand.getName());
            return new ArrayList<>(names);
        }
        return Collections.emptyList();
    }

    @Override
    public void onCommand(@NotNull CommandSender sender, @NotNull String[] args) {
        try {
            // Both a player and a wand name are required. There is no amount argument.
            if (args.length < 2) {
                ChatUtil.sendMessage(sender, configCache.getMessagesConfig().getString("Messages.Usage")
                        .replace("%usage%", getName() + " " + getArguments()));
                return;
            }

            Player player = Bukkit.getPlayer(args[0]);
            if (player == null) {
                ChatUtil.sendMessage(sender, configCache.getMessagesConfig().getString("Messages.PlayerNotFound")
                        .replace("%player%", args[0]));
                return;
            }

            // A null result means no wand matched the typed name, and WandNotFound echoes that
            // text back.
            Wand wand = WandManager.getInstance().getWandByName(args[1]);
            if (wand == null) {
                ChatUtil.sendMessage(sender, configCache.getMessagesConfig().getString("Messages.WandNotFound")
                        .replace("%wand%", args[1]));
                return;
            }

            // Each command gives the item from wand.getItem() exactly once.
            MaterialUtil.giveOrDropItem(player, wand.getItem());
            // Both placeholders use the resolved names, not the raw arguments.
            ChatUtil.sendMessage(sender, configCache.getMessagesConfig().getString("Messages.WandGiven")
                    .replace("%wand%", wand.getName())
                    .replace("%player%", player.getName()));
        } catch (Exception ex) {
            // Errors go to the plugin's handler and are not shown to the sender.
            new ExceptionHandler(ex).handleException();
        }
    }
}
