// Stand-in for the Bukkit API's Entity: an entity of a stand-in world, its state kept in memory.
package org.bukkit.entity;

import java.util.List;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Nameable;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.util.Vector;

public interface Entity extends Nameable, CommandSender {
    /** A copy of the entity's location. */
    Location getLocation();

    /** Copies the entity's location into loc and returns it. */
    Location getLocation(Location loc);

    void setVelocity(Vector velocity);

    Vector getVelocity();

    World getWorld();

    boolean teleport(Location location);

    boolean teleport(Entity destination);

    int getEntityId();

    UUID getUniqueId();

    EntityType getType();

    void remove();

    boolean isDead();

    boolean isValid();

    @Deprecated
    Entity getPassenger();

    /** Ejects any passengers, then seats this one. */
    @Deprecated
    boolean setPassenger(Entity passenger);

    List<Entity> getPassengers();

    boolean addPassenger(Entity passenger);

    boolean removePassenger(Entity passenger);

    boolean eject();

    Entity getVehicle();

    boolean isInsideVehicle();

    void setCustomNameVisible(boolean flag);

    boolean isCustomNameVisible();

    void setGravity(boolean gravity);

    boolean hasGravity();

    void setSilent(boolean flag);

    boolean isSilent();
}
