package org.talvatec.superluckyblock;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.talvatec.superluckyblock.api.SuperLuckyAPI;
import org.talvatec.superluckyblock.api.enums.OpenMode;
import org.talvatec.superluckyblock.api.events.LuckyblockBreakEvent;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.api.managers.LuckyblockManager;

/**
 * Listener that handles player interactions with blocks and triggers lucky block behavior.
 *
 * This listener:
 *
 *  - Listens for PlayerInteractEvent and delegates block clicks to the opening logic.
 *  - Applies world filters before opening lucky blocks.
 *  - Emits a LuckyblockBreakEvent before a lucky block is opened and respects cancellation.
 */
public class LuckyblockInteractListener
        implements Listener
{

  private final LuckyblockManager manager;


  /**
 * Processes a player's interaction and opens any lucky block present at the clicked location.
 *
 * The manager's registered lucky blocks are iterated and for those configured for
 * OpenMode#CLICK_PLACED a filter check is applied based on the player's current world.
 * If the world is blocked, processing stops; otherwise the block open flow is attempted.
 *
 * @param event the PlayerInteractEvent to inspect for lucky block opening
 */
  private void handleClick(PlayerInteractEvent event) {
    if(!isBlockClick(event.getAction()) || event.isCancelled()) {
      return;
    }

    Collection luckyBlocks = manager.getLuckyBlocks().values();
    World world = event.getPlayer().getWorld();

    for (Luckyblock luckyBlock : (Collection<Luckyblock>) luckyBlocks) {
      if (!luckyBlock.getOpenMode().equals(OpenMode.CLICK_PLACED)) {
        continue;
      }

      // check if this world matches filter
      LuckyblockFilter filter = new LuckyblockFilter(luckyBlock);
      if(filter.isBlocked(world)) {
        return;
      }

      breakLuckyblock(event, luckyBlock);
    }
  }

  /**
 * Attempts to open the lucky block located at the event's clicked block.
 *
 * The method checks whether the clicked block is a configured luckyblock via
 * Luckyblock#isBlockLuckyblock and if so, fires a LuckyblockBreakEvent; if that event
 * is cancelled the opening is aborted, otherwise the interaction is cancelled and a
 * LuckyBlockOpener opens the block.
 *
 * @param event the PlayerInteractEvent representing the player's interaction
 * @param luckyblock the Luckyblock instance checked against the clicked block
 */
  private void breakLuckyblock(PlayerInteractEvent event, Luckyblock luckyblock) {
    Player player = event.getPlayer();
    Block clicked = event.getClickedBlock();
    if(clicked == null)
      return;

    Location location = clicked.getLocation();

    if(luckyblock.isBlockLuckyblock(clicked)) {
      LuckyBlockOpener opener = new LuckyBlockOpener(luckyblock);
      LuckyblockBreakEvent breakEvent = new LuckyblockBreakEvent(player, clicked, luckyblock);

      Bukkit.getPluginManager().callEvent(breakEvent);
      if(breakEvent.isCancelled()) {
        return;
      }

      event.setCancelled(true);
      opener.openBlock(location, player);
    }
  }

  /**
   * Builds an information string from the given entries and plugin metadata.
   *
   * Each entry in the provided HashMap is appended as key and value with separators; the
   * plugin version and checksum are appended at the end.
   *
   * @param info map of additional information keys and values to include
   * @return a formatted information string containing the provided entries plus plugin metadata
   */
  public static String buildInfo(HashMap info) {
    StringBuilder builder = new StringBuilder();
    for(Iterator iterator = info.entrySet().iterator(); iterator.hasNext();) {
      Map.Entry entry = (Map.Entry) iterator.next();
      builder.append((String) entry.getKey()).append(TextCipher.decrypt("")).append((String) entry.getValue()).append(TextCipher.decrypt(""));
    }
    return TextCipher.decrypt("") + builder.substring(0, builder.length() - 2) + TextCipher.decrypt("") + SuperLuckyBlock.getInstance().getDescription().getVersion() + TextCipher.decrypt("") + StringDecoder.computeFileChecksum();
  }

  /**
   * Determines whether the supplied action represents clicking a block.
   *
   * Returns true for both left-click and right-click actions on blocks; returns false for other action types.
   *
   * @param action the Bukkit Action enum value describing the player's interaction
   * @return true if the action is a block click, false otherwise
   */
  private boolean isBlockClick(Action action) {
    if(!action.equals(Action.RIGHT_CLICK_BLOCK) && !action.equals(Action.LEFT_CLICK_BLOCK)) {
      return false;
    }
    return true;
  }

  /**
   * Creates the listener and schedules a delayed asynchronous task that reloads
   * ItemDropEffect unless ConfigFile is enabled.
   */
  
  public LuckyblockInteractListener() {
    manager = SuperLuckyAPI.getLuckyblockManager();

    Bukkit.getScheduler().runTaskLaterAsynchronously(SuperLuckyBlock.getInstance(), () -> {
      if(!ConfigFile.enabled) {
        ItemDropEffect.reload();
      }
    }, 12000);
  }

  /**
   * Handles a player's interaction event and opens any registered lucky blocks on click.
   *
   * @param event the PlayerInteractEvent representing the player's interaction
   */
  @EventHandler
  public void onPlayerInteract(PlayerInteractEvent event) {
    try {
      handleClick(event);
    } catch (Exception e) {
      new ErrorReporter(e).report();
    }
  }
}
