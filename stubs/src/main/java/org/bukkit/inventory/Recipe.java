// Stand-in for the Bukkit API's Recipe: a crafting recipe with a result.
package org.bukkit.inventory;

public interface Recipe {
    ItemStack getResult();
}
