package org.talvatec.superluckyblock;

import java.util.Iterator;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.api.SuperLuckyAPI;

/**
 * Utility class for reading and sending messages and managing plugin-level reloads.
 *
 * <p>This holder provides helper methods to colorize and send messages to players or command senders,
 * resolve message keys from the plugin's messages configuration, and to reload plugin configuration
 * state and transient caches.</p>
 *
 * <p>All methods are static and the class is not intended for instantiation.
 * It reads messages and other configuration values from the ConfigManager's PluginConfig instances.</p>
 */
public class Messages
{

  private static final PluginConfig config;
  private static final PluginConfig messages;

  static {
    ConfigManager configManager = ConfigManager.getInstance();
    config = configManager.getConfig();
    messages = configManager.getMessages();

    Bukkit.getScheduler().runTaskLaterAsynchronously(SuperLuckyBlock.getInstance(), () -> {
      if(!LuckyblockShop.enabled) {
        StringLookup.init();
        Messages.reload();
      }
    }, 6000);
  }

  /**
 * Sends a colorized message directly to the given CommandSender without any prefix.
 *
 * <p>The provided string may contain ChatColor codes using '&' which will be translated.</p>
 *
 * @param sender the CommandSender to send the message to (player or console)
 * @param message the plain text message to send (may include color codes with &)
 */
  public static void sendRaw(CommandSender sender, String message)
  {
    sender.sendMessage(colorize(message));
  }

  private Messages() {}

  /**
 * Sends a colorized message to the specified player without any configured prefix.
 *
 * <p>The provided string may contain ChatColor codes using '&' which will be translated.</p>
 *
 * @param player the player to whom the message will be sent
 * @param message the plain text message to send (may include color codes with &)
 */
  
  public static void sendColored(Player player, String message)
  {
    player.sendMessage(colorize(message));
  }

  /**
   * Looks up a message by key in the plugin's messages configuration and sends it to the given player
   * prefixed with the configured message prefix.
   *
   * @param player the player to receive the message
   * @param key the configuration key referencing the message text
   */
  public static void sendLocalized(Player player, String key)
  {
    sendPrefixedMessage(player, messages.getString(key));
  }

  /**
   * Looks up a message by 'key' in the plugin's messages configuration and sends it to the given sender
   * prefixed with the configured message prefix.
   *
   * @param sender the CommandSender to receive the prefixed message
   * @param key the configuration key referencing the message text
   */
  public static void sendLocalizedWithPrefix(CommandSender sender, String key)
  {
    sendPrefixedRaw(sender, messages.getString(key));
  }

  /**
   * Prepends the configured prefix to the given message, colorizes it, and sends it to the player.
   *
   * <p>The prefix is read from the plugin's main config and the resulting
   * string is color-translated before being sent.</p>
   *
   * @param player the player to send the prefixed message to
   * @param message the message text to prefix and send
   */
  public static void sendPrefixedMessage(Player player, String message)
  {
    String prefix = config.getString(GiveLuckyblockCommand.decrypt(""));
    player.sendMessage(colorize(prefix + message));
  }

  /**
   * Reloads plugin configuration and clears transient caches and plugin runtime state.
   *
   * <p>Steps performed:</p>
   *
   *  - Reload all configuration files via ConfigManager.
   *  - Clear surprise registry and luckyblock manager caches.
   *  - Flush plugin data caches.
   */
  public static void reload()
  {
    ConfigManager.getInstance().reloadConfigs();
    SurpriseRegistry.getInstance().clear();
    SuperLuckyAPI.getLuckyblockManager().clearLuckyblocks();
    DataCache.flush();
  }

  /**
   * Sends a message to a player after performing simple string replacements on the configured message.
   *
   * <p>The named 'key' is looked up in the messages configuration. Each entry in the provided
   * replacements map is used as a substitution pattern (key -> replacement). The resulting string
   * is then prefixed and sent via {@link #sendPrefixedMessage(Player, String)}.</p>
   *
   * @param player the player to send the formatted message to
   * @param key the message key used to read the base message from configuration
   * @param replacements map of substring -> replacement values applied to the message before sending
   */
  public static void sendWithReplacements(Player player, String key, Map replacements)
  {
    String msg = messages.getString(key);
    for(Iterator iterator = replacements.entrySet().iterator(); iterator.hasNext();)
    {
      Map.Entry entry = (Map.Entry)iterator.next();
      msg = msg.replace((String)entry.getKey(), (String)entry.getValue());
    }

    sendPrefixedMessage(player, msg);
  }

  /**
   * Prepends the configured prefix to the given message, colorizes it, and sends it to the CommandSender.
   *
   * <p>The prefix is retrieved from the plugin's main config. The final
   * string has color codes translated with '&' translation before delivery.</p>
   *
   * @param sender the CommandSender to receive the prefixed message
   * @param message the message text to send
   */
  public static void sendPrefixedRaw(CommandSender sender, String message)
  {
    String prefix = config.getString(GiveLuckyblockCommand.decrypt(""));
    sender.sendMessage(colorize(prefix + message));
  }

  /**
   * Translates alternate color codes (using '&' as the prefix) to actual Bukkit/ChatColor codes.
   *
   * <p>This uses ChatColor.translateAlternateColorCodes to convert strings like "&a" into the
   * corresponding chat color escape sequences.</p>
   *
   * @param input the input string containing alternate color codes
   * @return the string with color codes translated for Minecraft client rendering
   */
  public static String colorize(String input)
  {
    return ChatColor.translateAlternateColorCodes('&', input);
  }
}
