/*
 * Resolves an enchantment by name through XEnchantment after upper-casing the name, and returns
 * DAMAGE_ALL when no match is found.
 */
package org.talvatec.superluckyblock.utils;

import java.util.Optional;

import org.bukkit.enchantments.Enchantment;
import org.talvatec.superluckyblock.lib.xmaterial.XEnchantment;

public class EnchantUtil {

    private EnchantUtil() {}

    /**
     * Gets the enchantment from the name provided
     */
    public static Enchantment getEnchantment(String enchant) {
        Optional<XEnchantment> enchantmentOptional = XEnchantment.matchXEnchantment(enchant.toUpperCase());
        if (enchantmentOptional.isPresent()) {
            XEnchantment xEnchantment = enchantmentOptional.get();
            return xEnchantment.parseEnchantment();
        }
        // A misspelt or unknown name therefore yields DAMAGE_ALL rather than null.
        return Enchantment.DAMAGE_ALL;
    }
}
