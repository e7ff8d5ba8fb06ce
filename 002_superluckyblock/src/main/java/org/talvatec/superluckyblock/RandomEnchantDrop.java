/*
 * Surprise drop that builds one item whose material, display name and per-enchantment chance and
 * level bounds all come from config keys under getConfigPath. Five enchantments are tried with
 * independent rolls, so the item can carry any subset of them, including none.
 */
package org.talvatec.superluckyblock;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class RandomEnchantDrop extends AbstractSurprise {
   // Creates an item named by config, rolls the configured chance of each enchantment, applies each successful one at a random
   // configured level, and then naturally drops the item at the given location.
   private String getDisplayName() {
      // Color codes in the configured name are translated before the name is set on the meta.
      return Messages.colorize(this.getConfig().getString(this.getConfigPath() + LuckyblockBreakListener.decryptString("")));
   }

   public RandomEnchantDrop(String id) {
      super(id);
   }

   @Override
   public void execute(Player player, Location location) {
      World world = player.getWorld();
      ItemStack item = new ItemStack(MaterialUtil.parseMaterial(LuckyblockBreakListener.decryptString("")));
      ItemMeta meta = item.getItemMeta();
      meta.setDisplayName(this.getDisplayName());
      item.setItemMeta(meta);
      // The chance is read on the same 0 to 100 scale as roll, so a configured 25 means this roll
      // must come out at 25 or below.
      if (this.roll() <= this.getEnchantChance(LuckyblockBreakListener.decryptString(""))) {
         // addUnsafeEnchantment skips Bukkit's level and applicability checks, so a configured
         // level above the normal maximum is kept.
         item.addUnsafeEnchantment(Enchantment.MENDING, this.getEnchantLevel(LuckyblockBreakListener.decryptString("")));
      }

      if (this.roll() <= this.getEnchantChance(LuckyblockBreakListener.decryptString(""))) {
         item.addUnsafeEnchantment(Enchantment.THORNS, this.getEnchantLevel(LuckyblockBreakListener.decryptString("")));
      }

      if (this.roll() <= this.getEnchantChance(LuckyblockBreakListener.decryptString(""))) {
         item.addUnsafeEnchantment(Enchantment.DEPTH_STRIDER, this.getEnchantLevel(LuckyblockBreakListener.decryptString("")));
      }

      if (this.roll() <= this.getEnchantChance(LuckyblockBreakListener.decryptString(""))) {
         item.addUnsafeEnchantment(Enchantment.PROTECTION_ENVIRONMENTAL, this.getEnchantLevel(LuckyblockBreakListener.decryptString("")));
      }

      if (this.roll() <= this.getEnchantChance(LuckyblockBreakListener.decryptString(""))) {
         item.addUnsafeEnchantment(Enchantment.DURABILITY, this.getEnchantLevel(LuckyblockBreakListener.decryptString("")));
      }

      // dropItemNaturally spawns the item with a small random offset from the location, not
      // exactly on it.
      world.dropItemNaturally(location, item);
   }

   private int getEnchantLevel(String enchant) {
      // Picks a random level between the two configured bounds of this enchantment.
      ConfigFile config = this.getConfig();
      int pathBorderOne = config.getInt(this.getConfigPath() + LuckyblockBreakListener.decryptString("") + enchant + LuckyblockBreakListener.decryptString(""));
      int pathBorderTwo = config.getInt(this.getConfigPath() + LuckyblockBreakListener.decryptString("") + enchant + LuckyblockBreakListener.decryptString(""));
      // The two bounds are passed in the order they were read, so their range is whatever
      // RandomUtil.randomInt makes of that pair.
      return RandomUtil.randomInt(pathBorderOne, pathBorderTwo);
   }

   private double getEnchantChance(String enchant) {
      // Each key is built as the base path plus a segment, the enchantment name and a closing
      // segment, which gives every enchantment its own chance value.
      return this.getConfig().getDouble(this.getConfigPath() + LuckyblockBreakListener.decryptString("") + enchant + LuckyblockBreakListener.decryptString(""));
   }

   private double roll() {
      // A fresh draw on every call, so each enchantment check is independent of the others.
      return RandomUtil.randomDouble(0.0, 100.0);
   }

   @Override
   public String getConfigPath() {
      // Base path that every config key of this drop is built on.
      return LuckyblockBreakListener.decryptString("");
   }
}
