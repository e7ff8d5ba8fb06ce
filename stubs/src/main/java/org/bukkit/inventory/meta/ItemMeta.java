// Stand-in for the Bukkit API's ItemMeta: an item's name, lore, enchantments and custom tags.
package org.bukkit.inventory.meta;

import java.util.List;
import java.util.Map;

import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.meta.tags.CustomItemTagContainer;

public interface ItemMeta extends Cloneable {
    boolean hasDisplayName();

    /** The display name, or "" when none is set. */
    String getDisplayName();

    void setDisplayName(String name);

    boolean hasLore();

    /** A copy of the lore, or null when none is set. */
    List<String> getLore();

    void setLore(List<String> lore);

    boolean hasEnchants();

    boolean hasEnchant(Enchantment ench);

    int getEnchantLevel(Enchantment ench);

    Map<Enchantment, Integer> getEnchants();

    /** Returns whether the meta changed; without ignoreLevelRestriction a level outside 1..max is refused. */
    boolean addEnchant(Enchantment ench, int level, boolean ignoreLevelRestriction);

    boolean removeEnchant(Enchantment ench);

    /** The meta's own tag container: changes stay on this meta until it is set back on the item. */
    @Deprecated
    CustomItemTagContainer getCustomTagContainer();

    ItemMeta clone();
}
