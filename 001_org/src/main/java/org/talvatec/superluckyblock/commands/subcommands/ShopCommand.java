/*
 * Opens the shop menu of one luckyblock for the player who sends the command, after a chain of
 * checks. The sender must be a player, an economy must be hooked, a luckyblock name must be given,
 * that luckyblock must exist and its economy must be enabled. Each failed check sends its
 * configured message and returns at once, so the sender sees only the first refusal. Errors are
 * passed to ExceptionHandler.
 */
package org.talvatec.superluckyblock.commands.subcommands;

import java.util.Collections;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.talvatec.superluckyblock.ExceptionHandler;
import org.talvatec.superluckyblock.SuperLuckyBlock;
import org.talvatec.superluckyblock.api.SuperLuckyAPI;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.commands.SubCommand;
import org.talvatec.superluckyblock.configs.ConfigCache;
import org.talvatec.superluckyblock.gui.ShopGui;
import org.talvatec.superluckyblock.utils.ChatUtil;

/**
 * Opens the shop menu of a luckyblock for the player who runs it.
 */
public class ShopCommand implements SubCommand {

    private final ConfigCache configCache = ConfigCache.getInstance();

    @Override
    public String getName() {
        return "shop";
    }

    @Override
    public String getPermission() {
        return "superluckyblock.shop";
    }

    @Override
    public String getArguments() {
        return "<luckyblock>";
    }

    @Override
    public String getDescription() {
        return "Opens the shop to buy and sell luckyblocks.";
    }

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
            // Checked first, so the console is refused even when it gives a valid luckyblock name.
            if (!(sender instanceof Player)) {
                ChatUtil.sendMessageFromConfig(sender, "Messages.PlayerOnly");
                return;
            }
            Player player = (Player) sender;

            // Runs before the argument check, so without an economy even a bare "shop" reports
            // NoEconomy.
            if (SuperLuckyBlock.getEconomy() == null) {
                ChatUtil.sendMessageFromConfig(player, "Messages.NoEconomy");
                return;
            }

            // Here args no longer holds the subcommand name, so args[0] is the luckyblock. The
            // usage put into the Messages.Usage template becomes "shop <luckyblock>".
            if (args.length < 1) {
                ChatUtil.sendMessage(player, configCache.getMessagesConfig().getString("Messages.Usage")
                        .replace("%usage%", getName() + " " + getArguments()));
                return;
            }

            Luckyblock luckyblock = SuperLuckyAPI.getLuckyblockManager().getLuckyBlockByFileName(args[0]);
            if (luckyblock == null) {
                ChatUtil.sendMessage(player, configCache.getMessagesConfig().getString("Messages.LuckyblockNotFound")
                        .replace("%luckyblock%", args[0]));
                return;
            }

            if (!luckyblock.isEconomyEnabled()) {
                ChatUtil.sendMessage(player, configCache.getMessagesConfig().getString("Messages.ShopDisabled")
                        .replace("%luckyblock%", luckyblock.getFileNameWithoutExtension()));
                return;
            }

            new ShopGui(luckyblock).openShopMenu(player);
        } catch (Exception ex) {
            new ExceptionHandler(ex).handleException();
        }
    }
}
