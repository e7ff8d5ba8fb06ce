// Stand-in for the Bukkit API's LivingEntity: a living entity with potion effects, equipment and a line of sight.
package org.bukkit.entity;

import java.util.Collection;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.projectiles.ProjectileSource;

public interface LivingEntity extends Damageable, ProjectileSource {
    double getEyeHeight();

    Location getEyeLocation();

    /**
     * The first block along the line of sight whose type is not in transparent (null means air only),
     * or the last block looked through at maxDistance; never null.
     */
    Block getTargetBlock(Set<Material> transparent, int maxDistance);

    boolean addPotionEffect(PotionEffect effect);

    @Deprecated
    boolean addPotionEffect(PotionEffect effect, boolean force);

    Collection<PotionEffect> getActivePotionEffects();

    boolean hasPotionEffect(PotionEffectType type);

    PotionEffect getPotionEffect(PotionEffectType type);

    void removePotionEffect(PotionEffectType type);

    EntityEquipment getEquipment();

    void setCanPickupItems(boolean pickup);

    boolean getCanPickupItems();
}
