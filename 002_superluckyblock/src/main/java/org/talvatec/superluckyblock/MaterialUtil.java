/*
 * Static helpers that turn names into Bukkit materials and hand items to players.
 */
package org.talvatec.superluckyblock;

import java.util.HashMap;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class MaterialUtil {
  public static Material getMaterialOrFallback(String key, String fallback) {
    Material mat = parseMaterial(key);

    // A key that resolves to AIR, unless it is the fixed name, falls back; an unknown name gives
    // the fallback's material.
    if (!key.equalsIgnoreCase(GiveLuckyblockCommand.decrypt("")) && mat.equals(Material.AIR)) {
      return parseMaterial(fallback);
    }

    return mat;
  }

  private MaterialUtil() {}

  public static void giveOrDrop(Player player, ItemStack item) {
    HashMap<Integer, ItemStack> leftoverItems = player.getInventory().addItem(item);
    // addItem returns what did not fit, and each leftover is dropped at the player's location.
    if (leftoverItems.size() > 0) {
      for (ItemStack leftoverItem : leftoverItems.values()) {
        player.getWorld().dropItemNaturally(player.getLocation(), leftoverItem);
      }
    }
  }

  public static Material parseMaterial(String key) {
    // A null or empty key resolves to the fixed default name instead.
    if (key == null || key.isEmpty()) {
      return Material.getMaterial(GiveLuckyblockCommand.decrypt(""));
    }

    // Upper-casing lets "stone" resolve to STONE; an unknown name gives AIR.
    String processed = key.toUpperCase();

    if (MaterialUtil.isMaterialName(processed)) {
      return Material.valueOf(processed);
    } else {
      return Material.AIR;
    }
  }

  public static boolean isPlayerHead(Material material) {
    return material.equals(Material.PLAYER_HEAD) || material.equals(Material.PLAYER_WALL_HEAD);
  }

  public static boolean isMaterialName(String key) {
    try {
      // valueOf throws IllegalArgumentException for an unknown name, which is reported here as
      // false.
      Material.valueOf(key);
      return true;
    } catch (IllegalArgumentException e) {
      return false;
    }
  }
}
