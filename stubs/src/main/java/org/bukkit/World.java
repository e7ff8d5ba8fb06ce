// Stand-in for the Bukkit API's World: a world whose blocks and entities the stand-in keeps in memory.
package org.bukkit;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;

/**
 * Declares only some of Bukkit's World methods, so code that calls others, such as
 * getHighestBlockAt or getChunkAt, does not compile against this stub.
 */
public interface World {
    String getName();

    UUID getUID();

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    Location getSpawnLocation();

    List<Entity> getEntities();

    Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);

    Entity spawnEntity(Location location, EntityType type);

    <T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException;

    FallingBlock spawnFallingBlock(Location location, MaterialData data) throws IllegalArgumentException;

    @Deprecated
    FallingBlock spawnFallingBlock(Location location, Material material, byte data) throws IllegalArgumentException;

    Item dropItem(Location location, ItemStack item);

    Item dropItemNaturally(Location location, ItemStack item);

    boolean createExplosion(Location location, float power);

    LightningStrike strikeLightning(Location location);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void spawnParticle(Particle particle, Location location, int count);

    <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra, T data);
}
