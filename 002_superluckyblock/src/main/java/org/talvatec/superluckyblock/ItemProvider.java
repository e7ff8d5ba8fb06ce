/*
 * Supplies an item stack for a given player, usable as a lambda.
 */
package org.talvatec.superluckyblock;

import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

@FunctionalInterface
public interface ItemProvider {
   ItemStack provide(Player player);
}
