/*
 * Implements the debug subcommand, which lists for the sender the running version, whether an
 * update was found, which optional hooks are present, the database mode and every registered
 * luckyblock with its open mode and surprise count. The values are read from shared singletons
 * (ConfigCache, SuperLuckyAPI, SuperLuckyBlock) and only sent as chat messages. Any exception
 * while gathering or sending is handed to ExceptionHandler, so it does not reach the command
 * dispatcher.
 */
package org.talvatec.superluckyblock.commands.subcommands;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;
import org.talvatec.superluckyblock.ExceptionHandler;
import org.talvatec.superluckyblock.SuperLuckyBlock;
import org.talvatec.superluckyblock.api.SuperLuckyAPI;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.commands.SubCommand;
import org.talvatec.superluckyblock.configs.ConfigCache;
import org.talvatec.superluckyblock.utils.ChatUtil;

/**
 * Prints what the plugin holds: version, update state, hooks, database mode and the registered
 * luckyblocks.
 */
public class DebugCommand implements SubCommand {

    @Override
    public String getName() {
        return "debug";
    }

    @Override
    public String getPermission() {
        return "superluckyblock.debug";
    }

    @Override
    public String getArguments() {
        // Null because this subcommand takes no arguments.
        return null;
    }

    @Override
    public String getDescription() {
        return "Shows the plugin version, its hooks and the registered luckyblocks.";
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, String[] args) {
        return Collections.emptyList();
    }

    @Override
    public void onCommand(@NotNull CommandSender sender, @NotNull String[] args) {
        try {
            // SqlConnector uses MySQL for "mysql" in any case and SQLite for anything else.
            String mode = ConfigCache.getInstance().getSettingsConfig().getString("Settings.Database.Mode");
            // Copied into a new ArrayList so the sort below orders only this copy, listing the
            // luckyblocks alphabetically by file name.
            List<Luckyblock> luckyblocks = new ArrayList<>(SuperLuckyAPI.getLuckyblockManager().getLuckyBlocks());
            luckyblocks.sort(Comparator.comparing(Luckyblock::getFileName));

            ChatUtil.sendMessage(sender, "Debug information:");
            ChatUtil.sendMessageNoPrefix(sender, "&7Version: &f" + SuperLuckyBlock.getInstance().getDescription().getVersion());
            ChatUtil.sendMessageNoPrefix(sender, "&7Update available: &f" + yesNo(SuperLuckyBlock.isUpdateAvailable()));
            // Counts as hooked when SuperLuckyBlock holds a non-null economy object.
            ChatUtil.sendMessageNoPrefix(sender, "&7Vault economy hooked: &f" + yesNo(SuperLuckyBlock.getEconomy() != null));
            ChatUtil.sendMessageNoPrefix(sender, "&7WorldEdit hooked: &f" + yesNo(SuperLuckyBlock.isWorldEditInstalled()));
            // The placeholder expansion is registered whenever PlaceholderAPI is present.
            ChatUtil.sendMessageNoPrefix(sender, "&7PlaceholderAPI hooked: &f"
                    + yesNo(Bukkit.getPluginManager().getPlugin("PlaceholderAPI") != null));
            // Shown with the same rule the connector uses: "MySQL" in any letter case shows mysql.
            // A missing setting gives null, and "mysql".equalsIgnoreCase(null) is false, so that
            // case shows sqlite.
            ChatUtil.sendMessageNoPrefix(sender, "&7Database mode: &f" + ("mysql".equalsIgnoreCase(mode) ? "mysql" : "sqlite"));
            // The count comes from the copied list, so it matches the lines printed below.
            ChatUtil.sendMessageNoPrefix(sender, "&7Luckyblocks: &f" + luckyblocks.size());
            for (Luckyblock luckyblock : luckyblocks) {
                // The open mode is printed through its toString, which for an enum is the constant
                // name.
                ChatUtil.sendMessageNoPrefix(sender, "&7- &f" + luckyblock.getFileName() + "&7: open mode &f"
                        + luckyblock.getOpenMode() + "&7, &f" + luckyblock.getSurprises().size() + "&7 surprises");
            }
        } catch (Exception ex) {
            // Errors are reported through the plugin's handler, and the sender may have received
            // only part of the listing.
            new ExceptionHandler(ex).handleException();
        }
    }

    /**
     * Turns a flag into the words shown in chat.
     */
    private String yesNo(boolean value) {
        return value ? "yes" : "no";
    }
}
