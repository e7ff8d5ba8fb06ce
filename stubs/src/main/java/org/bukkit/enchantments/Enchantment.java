// Stand-in for the Bukkit API's Enchantment: the 1.16 enchantments with their Minecraft keys and maximum levels.
package org.bukkit.enchantments;

import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Keyed;
import org.bukkit.NamespacedKey;

public class Enchantment implements Keyed {
    private static final Map<NamespacedKey, Enchantment> BY_KEY = new LinkedHashMap<>();
    private static final Map<String, Enchantment> BY_NAME = new LinkedHashMap<>();

    public static final Enchantment PROTECTION_ENVIRONMENTAL = new Enchantment(NamespacedKey.minecraft("protection"), "PROTECTION_ENVIRONMENTAL", 4);
    public static final Enchantment PROTECTION_FIRE = new Enchantment(NamespacedKey.minecraft("fire_protection"), "PROTECTION_FIRE", 4);
    public static final Enchantment PROTECTION_FALL = new Enchantment(NamespacedKey.minecraft("feather_falling"), "PROTECTION_FALL", 4);
    public static final Enchantment PROTECTION_EXPLOSIONS = new Enchantment(NamespacedKey.minecraft("blast_protection"), "PROTECTION_EXPLOSIONS", 4);
    public static final Enchantment PROTECTION_PROJECTILE = new Enchantment(NamespacedKey.minecraft("projectile_protection"), "PROTECTION_PROJECTILE", 4);
    public static final Enchantment OXYGEN = new Enchantment(NamespacedKey.minecraft("respiration"), "OXYGEN", 3);
    public static final Enchantment WATER_WORKER = new Enchantment(NamespacedKey.minecraft("aqua_affinity"), "WATER_WORKER", 1);
    public static final Enchantment THORNS = new Enchantment(NamespacedKey.minecraft("thorns"), "THORNS", 3);
    public static final Enchantment DEPTH_STRIDER = new Enchantment(NamespacedKey.minecraft("depth_strider"), "DEPTH_STRIDER", 3);
    public static final Enchantment FROST_WALKER = new Enchantment(NamespacedKey.minecraft("frost_walker"), "FROST_WALKER", 2);
    public static final Enchantment BINDING_CURSE = new Enchantment(NamespacedKey.minecraft("binding_curse"), "BINDING_CURSE", 1);
    public static final Enchantment DAMAGE_ALL = new Enchantment(NamespacedKey.minecraft("sharpness"), "DAMAGE_ALL", 5);
    public static final Enchantment DAMAGE_UNDEAD = new Enchantment(NamespacedKey.minecraft("smite"), "DAMAGE_UNDEAD", 5);
    public static final Enchantment DAMAGE_ARTHROPODS = new Enchantment(NamespacedKey.minecraft("bane_of_arthropods"), "DAMAGE_ARTHROPODS", 5);
    public static final Enchantment KNOCKBACK = new Enchantment(NamespacedKey.minecraft("knockback"), "KNOCKBACK", 2);
    public static final Enchantment FIRE_ASPECT = new Enchantment(NamespacedKey.minecraft("fire_aspect"), "FIRE_ASPECT", 2);
    public static final Enchantment LOOT_BONUS_MOBS = new Enchantment(NamespacedKey.minecraft("looting"), "LOOT_BONUS_MOBS", 3);
    public static final Enchantment SWEEPING_EDGE = new Enchantment(NamespacedKey.minecraft("sweeping"), "SWEEPING_EDGE", 3);
    public static final Enchantment DIG_SPEED = new Enchantment(NamespacedKey.minecraft("efficiency"), "DIG_SPEED", 5);
    public static final Enchantment SILK_TOUCH = new Enchantment(NamespacedKey.minecraft("silk_touch"), "SILK_TOUCH", 1);
    public static final Enchantment DURABILITY = new Enchantment(NamespacedKey.minecraft("unbreaking"), "DURABILITY", 3);
    public static final Enchantment LOOT_BONUS_BLOCKS = new Enchantment(NamespacedKey.minecraft("fortune"), "LOOT_BONUS_BLOCKS", 3);
    public static final Enchantment ARROW_DAMAGE = new Enchantment(NamespacedKey.minecraft("power"), "ARROW_DAMAGE", 5);
    public static final Enchantment ARROW_KNOCKBACK = new Enchantment(NamespacedKey.minecraft("punch"), "ARROW_KNOCKBACK", 2);
    public static final Enchantment ARROW_FIRE = new Enchantment(NamespacedKey.minecraft("flame"), "ARROW_FIRE", 1);
    public static final Enchantment ARROW_INFINITE = new Enchantment(NamespacedKey.minecraft("infinity"), "ARROW_INFINITE", 1);
    public static final Enchantment LUCK = new Enchantment(NamespacedKey.minecraft("luck_of_the_sea"), "LUCK", 3);
    public static final Enchantment LURE = new Enchantment(NamespacedKey.minecraft("lure"), "LURE", 3);
    public static final Enchantment MENDING = new Enchantment(NamespacedKey.minecraft("mending"), "MENDING", 1);
    public static final Enchantment VANISHING_CURSE = new Enchantment(NamespacedKey.minecraft("vanishing_curse"), "VANISHING_CURSE", 1);

    private final NamespacedKey key;
    private final String name;
    private final int maxLevel;

    protected Enchantment(NamespacedKey key, String name, int maxLevel) {
        this.key = key;
        this.name = name;
        this.maxLevel = maxLevel;
        // Each new instance registers itself in both maps on construction, and a key or name
        // already present is quietly overwritten by the later instance. In Bukkit, the constructor
        // only stores the key, and registration goes through registerEnchantment, which throws
        // IllegalArgumentException when the key or name is already taken and IllegalStateException
        // once registrations are closed.
        BY_KEY.put(key, this);
        BY_NAME.put(name, this);
    }

    @Override
    public NamespacedKey getKey() {
        return key;
    }

    /** The Bukkit constant name, e.g. DAMAGE_ALL. */
    @Deprecated
    public String getName() {
        return name;
    }

    public int getMaxLevel() {
        return maxLevel;
    }

    public int getStartLevel() {
        return 1;
    }

    public static Enchantment getByKey(NamespacedKey key) {
        return BY_KEY.get(key);
    }

    /** The enchantment of that Bukkit constant name, or null. */
    @Deprecated
    public static Enchantment getByName(String name) {
        return BY_NAME.get(name);
    }

    public static Enchantment[] values() {
        return BY_NAME.values().toArray(new Enchantment[0]);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Enchantment && key.equals(((Enchantment) obj).key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Enchantment[" + key + ", " + name + "]";
    }
}
