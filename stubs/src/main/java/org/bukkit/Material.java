// Stand-in for the Bukkit API's Material: the block and item types the plug-in and its resources name.
package org.bukkit;

import java.util.HashMap;
import java.util.Map;

public enum Material {
    AIR,
    STONE,
    COBBLESTONE,
    DIRT,
    GRASS_BLOCK,
    SAND,
    GRAVEL,
    GLASS,
    OAK_PLANKS,
    OAK_LOG,
    BEDROCK,
    NETHERRACK,
    GLOWSTONE,
    COBWEB,
    ICE,
    SNOW_BLOCK,
    COAL_ORE,
    IRON_ORE,
    GOLD_ORE,
    DIAMOND_ORE,
    EMERALD_ORE,
    REDSTONE_ORE,
    LAPIS_ORE,
    COAL,
    IRON_INGOT,
    GOLD_INGOT,
    GOLD_NUGGET,
    DIAMOND,
    EMERALD,
    REDSTONE,
    LAPIS_LAZULI,
    IRON_BLOCK,
    GOLD_BLOCK,
    DIAMOND_BLOCK,
    EMERALD_BLOCK,
    SPONGE,
    OBSIDIAN,
    BOOKSHELF,
    BOOK,
    CRAFTING_TABLE,
    ENCHANTING_TABLE,
    CHEST,
    ENDER_CHEST,
    ANVIL,
    TNT,
    SLIME_BLOCK,
    SLIME_BALL,
    LAVA,
    WATER,
    BUCKET(16, 0),
    LAVA_BUCKET(1, 0),
    WATER_BUCKET(1, 0),
    MILK_BUCKET(1, 0),
    APPLE,
    GOLDEN_APPLE,
    BREAD,
    COOKED_BEEF,
    ENDER_PEARL(16, 0),
    EXPERIENCE_BOTTLE,
    NETHER_STAR,
    MINECART(1, 0),
    RAIL,
    POWERED_RAIL,
    DETECTOR_RAIL,
    ACTIVATOR_RAIL,
    STICK,
    BLAZE_ROD,
    FIRE_CHARGE,
    FEATHER,
    PAPER,
    ARROW,
    BOW(1, 384),
    BONE,
    STRING,
    GUNPOWDER,
    OAK_SIGN(16, 0),
    OAK_WALL_SIGN(16, 0),
    ACACIA_SIGN(16, 0),
    ACACIA_WALL_SIGN(16, 0),
    PLAYER_HEAD,
    PLAYER_WALL_HEAD,
    WOODEN_SWORD(1, 59),
    IRON_SWORD(1, 250),
    GOLDEN_SWORD(1, 32),
    DIAMOND_SWORD(1, 1561),
    DIAMOND_HELMET(1, 363),
    DIAMOND_CHESTPLATE(1, 528),
    DIAMOND_LEGGINGS(1, 495),
    DIAMOND_BOOTS(1, 429),
    IRON_HELMET(1, 165),
    IRON_CHESTPLATE(1, 240),
    IRON_LEGGINGS(1, 225),
    IRON_BOOTS(1, 195),
    GOLDEN_HELMET(1, 77),
    GOLDEN_CHESTPLATE(1, 112),
    GOLDEN_LEGGINGS(1, 105),
    GOLDEN_BOOTS(1, 91),
    GREEN_STAINED_GLASS_PANE,
    RED_STAINED_GLASS_PANE,
    LIME_WOOL,
    RED_WOOL,
    /**
     * AIR takes the default maximum stack size of 64 here, whereas Bukkit gives AIR a maximum
     * stack size of 0.
     */
    TOTEM_OF_UNDYING(1, 0);

    private static final Map<String, Material> BY_NAME = new HashMap<>();

    static {
        for (Material material : values()) {
            BY_NAME.put(material.name(), material);
        }
    }

    private final int maxStack;
    private final short durability;

    Material() {
        this(64, 0);
    }

    Material(int maxStack, int durability) {
        this.maxStack = maxStack;
        this.durability = (short) durability;
    }

    /** The material of that exact name, or null. */
    public static Material getMaterial(String name) {
        return getMaterial(name, false);
    }

    /** The material of that exact name, or null; this server has no legacy materials. */
    public static Material getMaterial(String name, boolean legacyName) {
        // With legacyName true, Bukkit maps a legacy material name to its modern material, but
        // this stub always returns null on that path.
        if (name == null || legacyName) {
            return null;
        }
        return BY_NAME.get(name);
    }

    public int getMaxStackSize() {
        return maxStack;
    }

    public short getMaxDurability() {
        return durability;
    }

    /** Modern materials have no numeric id, as in Bukkit 1.13 and later. */
    @Deprecated
    public int getId() {
        throw new IllegalArgumentException("Cannot get ID of Modern Material");
    }
}
