package org.talvatec.superluckyblock.commands.subcommands;

import java.util.Collections;
import java.util.List;

import org.bukkit.command.CommandSender;
import org.jetbrains.annotations.NotNull;
import org.talvatec.superluckyblock.ExceptionHandler;
import org.talvatec.superluckyblock.SuperLuckyBlock;
import org.talvatec.superluckyblock.commands.SubCommand;
import org.talvatec.superluckyblock.configs.ConfigCache;
import org.talvatec.superluckyblock.utils.ChatUtil;
import org.talvatec.superluckyblock.wands.WandManager;

/**
 * Re-reads every config and registers the luckyblocks, their surprises and the wands again, in
 * the order the plugin uses at startup.
 */
public class ReloadCommand implements SubCommand {

    private final ConfigCache configCache = ConfigCache.getInstance();

    @Override
    public String getName() {
        return "reload";
    }

    @Override
    public String getPermission() {
        return "superluckyblock.reload";
    }

    @Override
    public String getArguments() {
        // Null because this subcommand takes no arguments.
        return null;
    }

    @Override
    public String getDescription() {
        return "Reloads the configs, luckyblocks, surprises and wands.";
    }

    @Override
    public List<String> onTabComplete(CommandSender sender, String[] args) {
        return Collections.emptyList();
    }

    @Override
    public void onCommand(@NotNull CommandSender sender, @NotNull String[] args) {
        try {
            // Same as SuperLuckyBlock.loadConfigs. The luckyblock configs are forgotten first, so
            // a deleted luckyblock file is not registered again.
            configCache.verifyConfigKeys();
            configCache.getLuckyBlockConfigCache().clear();
            configCache.fillCache();

            // registerSurprises clears the luckyblocks, so it runs before the custom surprises.
            SuperLuckyBlock.registerSurprises();
            SuperLuckyBlock.registerCustomSurprises();

            WandManager.getInstance().clearWands();
            SuperLuckyBlock.registerPremadeWands();
            SuperLuckyBlock.registerCustomWands();

            ChatUtil.sendMessageFromConfig(sender, "Messages.Reloaded");
        } catch (Exception ex) {
            new ExceptionHandler(ex).handleException();
        }
    }
}
