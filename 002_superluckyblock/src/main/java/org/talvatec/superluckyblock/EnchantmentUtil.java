/*
 * Looks up an enchantment by its upper-cased name, returning null when nothing matches.
 */
package org.talvatec.superluckyblock;

import org.bukkit.enchantments.Enchantment;

public class EnchantmentUtil {
    public static Enchantment fromName(String name) {
        return (Enchantment) EnchantmentHolder.matchName(name.toUpperCase())
                .map(EnchantmentHolder::getEnchantment)
                .orElse(null);
    }

    private EnchantmentUtil() {
    }
}
