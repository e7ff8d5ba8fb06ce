// Stand-in for the Bukkit API's Particle: the 1.16 particle names the plug-in and its resources use.
package org.bukkit;

public enum Particle {
    EXPLOSION_NORMAL,
    EXPLOSION_LARGE,
    FIREWORKS_SPARK,
    CRIT,
    SMOKE_NORMAL,
    SPELL_WITCH,
    VILLAGER_HAPPY,
    ENCHANTMENT_TABLE,
    FLAME,
    CLOUD,
    REDSTONE,
    HEART,
    PORTAL,
    TOTEM
}
