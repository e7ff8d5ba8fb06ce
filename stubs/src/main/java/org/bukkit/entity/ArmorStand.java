// Stand-in for the Bukkit API's ArmorStand.
package org.bukkit.entity;

import org.bukkit.inventory.ItemStack;

public interface ArmorStand extends LivingEntity {
    @Deprecated
    ItemStack getHelmet();

    @Deprecated
    void setHelmet(ItemStack item);

    boolean isVisible();

    void setVisible(boolean visible);

    boolean hasArms();

    void setArms(boolean arms);

    boolean hasBasePlate();

    void setBasePlate(boolean basePlate);
}
