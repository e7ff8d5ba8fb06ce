// Stand-in for the Bukkit API's EquipmentSlot: the hand an interaction or inventory call names (the armour slots are left out).
package org.bukkit.inventory;

public enum EquipmentSlot {
    HAND,
    OFF_HAND
}
