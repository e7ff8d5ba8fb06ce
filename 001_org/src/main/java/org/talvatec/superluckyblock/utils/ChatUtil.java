package org.talvatec.superluckyblock.utils;

import java.util.Map;

import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.configs.Config;
import org.talvatec.superluckyblock.configs.ConfigCache;

/**
 * Util for sending chat messages to players
 */
public class ChatUtil {

    /**
     * Static-only helper, so no instances are made.
     */
    private ChatUtil() {}

    /**
     * Read from the cache on every use, so a reload reaches the messages and the prefix.
     */
    private static Config config() {
        return ConfigCache.getInstance().getSettingsConfig();
    }

    private static Config messageConfig() {
        return ConfigCache.getInstance().getMessagesConfig();
    }

    /**
     * Colors text with the translateAlternateColorCodes() method
     */
    public static String colorText(String msg) {
        return ChatColor.translateAlternateColorCodes('&', msg);
    }

    /**
     * Color's text and sends message to player with the default prefix
     */
    public static void sendMessage(Player p, String msg) {
        // The prefix is read on every send and joined before coloring. Color codes in the prefix
        // therefore apply, and can carry over into the message.
        String prefix = config().getString("Settings.General.Prefix");
        p.sendMessage(colorText(prefix + msg));
    }

    /**
     * Color's text and sends message to command sender with the default prefix
     */
    public static void sendMessage(CommandSender sender, String msg) {
        String prefix = config().getString("Settings.General.Prefix");
        sender.sendMessage(colorText(prefix + msg));
    }

    /**
     * Sends message to player without using the default prefix
     */
    public static void sendMessageNoPrefix(Player p, String msg) {
        p.sendMessage(colorText(msg));
    }

    /**
     * Sends message to command sender without using the default prefix
     */
    public static void sendMessageNoPrefix(CommandSender sender, String msg) {
        sender.sendMessage(colorText(msg));
    }

    /**
     * Sends message from messages.yml with the default prefix
     */
    public static void sendMessageFromConfig(Player p, String location, Map<String, String> placeholders) {
        String msg = messageConfig().getString(location);
        // Keys are replaced as literal text, not as regex, in the map's iteration order. A value
        // that contains another key may be replaced again, depending on that order.
        for (Map.Entry<String, String> entry : placeholders.entrySet()) {
            msg = msg.replace(entry.getKey(), entry.getValue());
        }
        // The prefix and coloring are added only after the placeholders are filled, so color codes
        // inside the values take effect.
        sendMessage(p, msg);
    }

    /**
     * Sends message from messages.yml with the default prefix
     */
    public static void sendMessageFromConfig(Player p, String location) {
        sendMessage(p, messageConfig().getString(location));
    }

    /**
     * Sends message from messages.yml with the default prefix
     */
    public static void sendMessageFromConfig(CommandSender sender, String location) {
        sendMessage(sender, messageConfig().getString(location));
    }
}
