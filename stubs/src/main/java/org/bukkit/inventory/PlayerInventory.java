// Stand-in for the Bukkit API's PlayerInventory: 36 storage slots (0-8 the hotbar), armour 36-39 and the off hand 40.
package org.bukkit.inventory;

import org.bukkit.entity.HumanEntity;

public interface PlayerInventory extends Inventory {
    ItemStack[] getArmorContents();

    ItemStack getHelmet();

    void setHelmet(ItemStack helmet);

    ItemStack getChestplate();

    void setChestplate(ItemStack chestplate);

    ItemStack getLeggings();

    void setLeggings(ItemStack leggings);

    ItemStack getBoots();

    void setBoots(ItemStack boots);

    /** The stack in the held slot, or an air stack; never null. */
    ItemStack getItemInMainHand();

    void setItemInMainHand(ItemStack item);

    /** The stack in the off hand, or an air stack; never null. */
    ItemStack getItemInOffHand();

    void setItemInOffHand(ItemStack item);

    /** Puts the stack in the given hand. */
    void setItem(EquipmentSlot slot, ItemStack item);

    int getHeldItemSlot();

    void setHeldItemSlot(int slot);

    @Override
    HumanEntity getHolder();
}
