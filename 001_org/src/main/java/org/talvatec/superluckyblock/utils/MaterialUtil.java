package org.talvatec.superluckyblock.utils;

import java.util.HashMap;
import java.util.Optional;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.talvatec.superluckyblock.lib.xmaterial.XMaterial;

/**
 * Utility for retrieving material data
 */
public class MaterialUtil {

    private MaterialUtil() {}
    /**
     * Computed once at class load and reused on every call.
     */
    private static final boolean SUPPORTS_113 = XMaterial.supports(13);

    /**
     * Checks if a material is a skull
     */
    public static boolean isSkull(Material material) {
        if (SUPPORTS_113) {
            return material.equals(getMaterial("PLAYER_HEAD")) || material.equals(getMaterial("PLAYER_WALL_HEAD"));
        }
        // Legacy servers also accept the old skull item and block materials.
        return material.equals(getMaterial("SKULL_ITEM")) || material.equals(Material.valueOf("SKULL")) || material.equals(getMaterial("PLAYER_HEAD")) || material.equals(getMaterial("PLAYER_WALL_HEAD"));
    }

    /**
     * Checks if a material is a valid material name
     */
    public static boolean isMaterialNameValid(String material) {
        Optional<XMaterial> materialOptional = XMaterial.matchXMaterial(material.toUpperCase());
        return materialOptional.isPresent();
    }

    /**
     * Gets the material from material name
     */
    public static Material getMaterial(String material) {
        // Null or empty names give AIR. Unknown names give AIR too, so AIR also means "not found".
        if (material == null || material.isEmpty()) {
            return Material.getMaterial("AIR");
        }
        Optional<XMaterial> materialOptional = XMaterial.matchXMaterial(material.toUpperCase());
        if (materialOptional.isPresent()) {
            XMaterial xMaterial = materialOptional.get();
            return xMaterial.parseMaterial();
        }
        return Material.AIR;
    }

    /**
     * Gets the material from material name, with a backup if the material name is invalid
     */
    public static Material getMaterial(String material, String backupMaterial) {
        Material currentMaterial = getMaterial(material);
        // Falls back only when AIR was not asked for but came back anyway. The material argument
        // must not be null.
        if (!material.equalsIgnoreCase("AIR") && currentMaterial.equals(Material.AIR)) {
            return getMaterial(backupMaterial);
        }
        return currentMaterial;
    }

    /**
     * Gives the player the item provided, or drops the item at the player's location if the inventory is full
     */
    public static void giveOrDropItem(Player player, ItemStack itemStack) {
        // addItem returns the items that did not fit, keyed by argument index.
        HashMap<Integer, ItemStack> remainingItems = player.getInventory().addItem(itemStack);
        if (remainingItems.size() > 0) { //Drop remaining items
            for (ItemStack currentItem : remainingItems.values()) {
                player.getWorld().dropItemNaturally(player.getLocation(), currentItem);
            }
        }
    }
}
