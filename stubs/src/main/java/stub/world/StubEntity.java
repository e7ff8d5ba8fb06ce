// Stand-in for CraftBukkit's entity: an entity of a stand-in world whose state (name, passengers, velocity...) is kept in memory.
package stub.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.util.Vector;

public class StubEntity implements Entity {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private final UUID uuid;
    private final EntityType type;
    private StubWorld world;
    private Location location;
    private Vector velocity = new Vector();
    private String customName;
    private boolean customNameVisible;
    private boolean gravity = true;
    private boolean silent;
    private boolean dead;
    private final List<Entity> passengers = new ArrayList<>();
    private Entity vehicle;
    private final Map<String, Boolean> permissions = new HashMap<>();
    private boolean op;

    protected StubEntity(StubWorld world, Location location, EntityType type) {
        this(world, location, type, UUID.randomUUID());
    }

    protected StubEntity(StubWorld world, Location location, EntityType type, UUID uuid) {
        this.world = world;
        this.location = location.clone();
        this.location.setWorld(world);
        this.type = type;
        this.uuid = uuid;
    }

    @Override
    public Location getLocation() {
        return location.clone();
    }

    @Override
    public Location getLocation(Location loc) {
        if (loc != null) {
            loc.setWorld(world);
            loc.setX(location.getX());
            loc.setY(location.getY());
            loc.setZ(location.getZ());
            loc.setYaw(location.getYaw());
            loc.setPitch(location.getPitch());
        }
        return loc;
    }

    @Override
    public void setVelocity(Vector velocity) {
        this.velocity = velocity.clone();
    }

    @Override
    public Vector getVelocity() {
        return velocity.clone();
    }

    @Override
    public World getWorld() {
        return world;
    }

    /** Moves the entity, to another world too. */
    @Override
    public boolean teleport(Location destination) {
        // In this stub teleport always returns true and leaves passengers and vehicle as they
        // were, whereas CraftBukkit's teleport returns false for an entity that carries passengers
        // or has been removed.
        StubWorld target = destination.getWorld() == null ? world : (StubWorld) destination.getWorld();
        if (target != world && world.getEntities().contains(this)) {
            world.removeEntity(this);
            target.addEntity(this);
        }
        world = target;
        location = destination.clone();
        location.setWorld(target);
        return true;
    }

    @Override
    public boolean teleport(Entity destination) {
        return teleport(destination.getLocation());
    }

    @Override
    public int getEntityId() {
        return id;
    }

    @Override
    public UUID getUniqueId() {
        return uuid;
    }

    @Override
    public EntityType getType() {
        return type;
    }

    /** Takes the entity out of its world. */
    @Override
    public void remove() {
        dead = true;
        eject();
        if (vehicle != null) {
            vehicle.removePassenger(this);
        }
        world.removeEntity(this);
    }

    @Override
    public boolean isDead() {
        return dead;
    }

    @Override
    public boolean isValid() {
        return !dead;
    }

    @Override
    public Entity getPassenger() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    @Override
    public boolean setPassenger(Entity passenger) {
        if (passenger == this) {
            throw new IllegalArgumentException("Entity cannot ride itself.");
        }
        eject();
        return addPassenger(passenger);
    }

    @Override
    public List<Entity> getPassengers() {
        return new ArrayList<>(passengers);
    }

    @Override
    public boolean addPassenger(Entity passenger) {
        // A null passenger gives false in this stub, whereas CraftBukkit's addPassenger throws
        // IllegalArgumentException.
        if (passenger == null || passenger == this || passengers.contains(passenger)) {
            return false;
        }
        if (passenger.getVehicle() != null) {
            passenger.getVehicle().removePassenger(passenger);
        }
        passengers.add(passenger);
        if (passenger instanceof StubEntity) {
            ((StubEntity) passenger).vehicle = this;
        }
        return true;
    }

    @Override
    public boolean removePassenger(Entity passenger) {
        if (!passengers.remove(passenger)) {
            return false;
        }
        if (passenger instanceof StubEntity) {
            ((StubEntity) passenger).vehicle = null;
        }
        return true;
    }

    @Override
    public boolean eject() {
        if (passengers.isEmpty()) {
            return false;
        }
        for (Entity passenger : new ArrayList<>(passengers)) {
            removePassenger(passenger);
        }
        return true;
    }

    @Override
    public Entity getVehicle() {
        return vehicle;
    }

    @Override
    public boolean isInsideVehicle() {
        return vehicle != null;
    }

    @Override
    public String getCustomName() {
        return customName;
    }

    @Override
    public void setCustomName(String name) {
        this.customName = name;
    }

    @Override
    public void setCustomNameVisible(boolean flag) {
        this.customNameVisible = flag;
    }

    @Override
    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    @Override
    public void setGravity(boolean gravity) {
        this.gravity = gravity;
    }

    @Override
    public boolean hasGravity() {
        return gravity;
    }

    @Override
    public void setSilent(boolean flag) {
        this.silent = flag;
    }

    @Override
    public boolean isSilent() {
        return silent;
    }

    // ---- as a command sender (entities other than players ignore messages)

    @Override
    public void sendMessage(String message) {
    }

    @Override
    public void sendMessage(String[] messages) {
        for (String message : messages) {
            sendMessage(message);
        }
    }

    @Override
    public Server getServer() {
        return Bukkit.getServer();
    }

    /** The custom name, or the type's name such as "Armor Stand". */
    @Override
    public String getName() {
        if (customName != null) {
            return customName;
        }
        StringBuilder name = new StringBuilder();
        for (String word : type.name().toLowerCase(Locale.ROOT).split("_")) {
            if (name.length() > 0) {
                name.append(' ');
            }
            name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }

    /** Sets (true/false) or, with null, unsets a permission node. */
    public void setPermission(String node, Boolean value) {
        if (value == null) {
            permissions.remove(node.toLowerCase(Locale.ROOT));
        } else {
            permissions.put(node.toLowerCase(Locale.ROOT), value);
        }
    }

    @Override
    public boolean isPermissionSet(String name) {
        return permissions.containsKey(name.toLowerCase(Locale.ROOT));
    }

    /** An explicit setting wins; otherwise operators have every permission and others none. */
    @Override
    public boolean hasPermission(String name) {
        Boolean value = permissions.get(name.toLowerCase(Locale.ROOT));
        return value != null ? value : op;
    }

    @Override
    public boolean isOp() {
        return op;
    }

    @Override
    public void setOp(boolean value) {
        this.op = value;
    }

    // ---- for the console

    /** What follows "spawn TYPE at WORLD X Y Z" in the spawn line; "" unless a type has more to say. */
    String spawnNote() {
        return "";
    }

    /** One line: the type and the state the entity keeps. */
    public String describe() {
        List<String> parts = new ArrayList<>();
        parts.add(type.name());
        if (customName != null) {
            parts.add("name=\"" + customName + "\"" + (customNameVisible ? " (visible)" : ""));
        }
        if (!passengers.isEmpty()) {
            List<String> riders = new ArrayList<>();
            for (Entity passenger : passengers) {
                riders.add(passenger.getType().name());
            }
            parts.add("passengers=" + riders);
        }
        if (vehicle != null) {
            parts.add("riding=" + vehicle.getType().name());
        }
        describeState(parts);
        if (velocity.lengthSquared() > 0) {
            parts.add("velocity=" + String.format(Locale.ROOT, "%.2f,%.2f,%.2f", velocity.getX(), velocity.getY(),
                    velocity.getZ()));
        }
        if (silent) {
            parts.add("silent");
        }
        if (!gravity) {
            parts.add("no-gravity");
        }
        return String.join(" ", parts);
    }

    /** Adds the subclass's own state to the description. */
    protected void describeState(List<String> parts) {
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + type + " at " + StubWorld.where(location) + "}";
    }
}
