// Stand-in for CraftBukkit's world: keeps its blocks (a map, empty means air) and entities in memory and prints what happens in it.
package stub.world;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;

import stub.Out;

@SuppressWarnings("deprecation")
public class StubWorld implements World {
    private static final Map<String, StubWorld> WORLDS = new LinkedHashMap<>();

    /** What a non-air block holds besides its material. */
    static final class BlockData {
        final Material type;
        String skullOwner;
        final String[] signLines = {"", "", "", ""};
        StubInventory inventory;

        BlockData(Material type) {
            this.type = type;
        }
    }

    private record Pos(int x, int y, int z) {
    }

    private final String name;
    private final UUID uid;
    private final Map<Pos, BlockData> blocks = new ConcurrentHashMap<>();
    private final List<StubEntity> entities = new CopyOnWriteArrayList<>();

    protected StubWorld(String name) {
        this.name = name;
        // The UID comes from the name, so a world made again after reset gets the same one. Bukkit
        // keeps a world's UID with its saved files.
        this.uid = UUID.nameUUIDFromBytes(("World:" + name).getBytes(StandardCharsets.UTF_8));
    }

    /** The world of that name, made on first use. */
    public static synchronized StubWorld get(String name) {
        return WORLDS.computeIfAbsent(name, StubWorld::new);
    }

    /** Every world made so far; "world" is always among them. */
    public static synchronized Collection<StubWorld> all() {
        get("world");
        return new ArrayList<>(WORLDS.values());
    }

    /** Forgets all worlds, their blocks and entities. */
    public static synchronized void reset() {
        WORLDS.clear();
    }

    static boolean isHead(Material type) {
        return type == Material.PLAYER_HEAD || type == Material.PLAYER_WALL_HEAD;
    }

    static boolean isSign(Material type) {
        return type == Material.OAK_SIGN || type == Material.OAK_WALL_SIGN || type == Material.ACACIA_SIGN
                || type == Material.ACACIA_WALL_SIGN;
    }

    /** "WORLD X Y Z" with block coordinates, as the output lines show places. */
    public static String where(Location location) {
        String world = location.getWorld() == null ? "null" : location.getWorld().getName();
        return world + " " + location.getBlockX() + " " + location.getBlockY() + " " + location.getBlockZ();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public UUID getUID() {
        return uid;
    }

    // ---- blocks

    Material typeAt(int x, int y, int z) {
        BlockData data = blocks.get(new Pos(x, y, z));
        return data == null ? Material.AIR : data.type;
    }

    /** The block's extra data, or null for air. */
    BlockData dataAt(int x, int y, int z) {
        return blocks.get(new Pos(x, y, z));
    }

    void setTypeAt(int x, int y, int z, Material type) {
        Pos pos = new Pos(x, y, z);
        if (type == Material.AIR) {
            blocks.remove(pos);
        } else {
            BlockData old = blocks.get(pos);
            if (old == null || old.type != type) {
                BlockData data = new BlockData(type);
                if (type == Material.CHEST) {
                    data.inventory = new StubInventory(new StubChest(new StubBlock(this, x, y, z), data), 27, "Chest");
                }
                blocks.put(pos, data);
            }
        }
        Out.line("block " + type.name() + " at " + name + " " + x + " " + y + " " + z);
    }

    @Override
    public Block getBlockAt(int x, int y, int z) {
        return new StubBlock(this, x, y, z);
    }

    @Override
    public Block getBlockAt(Location location) {
        return getBlockAt(location.getBlockX(), location.getBlockY(), location.getBlockZ());
    }

    @Override
    public Location getSpawnLocation() {
        // This is a fixed spot, 0.5 64 0.5, for every world, whereas Bukkit returns the world's
        // own stored spawn.
        return new Location(this, 0.5, 64, 0.5);
    }

    // ---- entities

    @Override
    public List<Entity> getEntities() {
        return new ArrayList<>(entities);
    }

    @Override
    public Collection<Entity> getNearbyEntities(Location location, double x, double y, double z) {
        List<Entity> nearby = new ArrayList<>();
        for (StubEntity entity : entities) {
            Location at = entity.getLocation();
            // Each entity's position is tested against the half-widths, not its bounding box as in
            // Bukkit.
            if (Math.abs(at.getX() - location.getX()) <= x && Math.abs(at.getY() - location.getY()) <= y
                    && Math.abs(at.getZ() - location.getZ()) <= z) {
                nearby.add(entity);
            }
        }
        return nearby;
    }

    void addEntity(StubEntity entity) {
        if (!entities.contains(entity)) {
            entities.add(entity);
        }
    }

    void removeEntity(StubEntity entity) {
        entities.remove(entity);
    }

    private Location here(Location location) {
        Location copy = location.clone();
        copy.setWorld(this);
        return copy;
    }

    /** Makes the entity, keeps it and prints "spawn TYPE at WORLD X Y Z". */
    @Override
    public Entity spawnEntity(Location location, EntityType type) {
        if (type == EntityType.LIGHTNING) {
            return strikeLightning(location);
        }
        if (!type.isSpawnable()) {
            throw new IllegalArgumentException("Cannot spawn an entity for " + type.getEntityClass().getName());
        }
        StubEntity entity = StubEntities.create(this, here(location), type);
        addEntity(entity);
        Out.line("spawn " + type.name() + " at " + where(entity.getLocation()) + entity.spawnNote());
        return entity;
    }

    @Override
    public <T extends Entity> T spawn(Location location, Class<T> clazz) {
        for (EntityType type : EntityType.values()) {
            if (type.getEntityClass() == clazz) {
                return clazz.cast(spawnEntity(location, type));
            }
        }
        throw new IllegalArgumentException("Cannot spawn an entity for " + clazz.getName());
    }

    @Override
    public FallingBlock spawnFallingBlock(Location location, MaterialData data) {
        if (data == null) {
            throw new IllegalArgumentException("MaterialData cannot be null");
        }
        return spawnFallingBlock(location, data.getItemType(), data.getData());
    }

    /** Prints "spawn FALLING_BLOCK at WORLD X Y Z (MATERIAL)". */
    @Override
    public FallingBlock spawnFallingBlock(Location location, Material material, byte data) {
        if (location == null || material == null) {
            throw new IllegalArgumentException("Location and material cannot be null");
        }
        // The data byte is ignored here, whereas CraftBukkit uses it to pick the falling block's
        // state.
        StubEntities.FallingBlockImpl block = new StubEntities.FallingBlockImpl(this, here(location), material);
        addEntity(block);
        Out.line("spawn FALLING_BLOCK at " + where(block.getLocation()) + block.spawnNote());
        return block;
    }

    @Override
    public Item dropItem(Location location, ItemStack item) {
        if (location == null || item == null) {
            throw new IllegalArgumentException("Location and item cannot be null");
        }
        StubEntities.ItemImpl drop = new StubEntities.ItemImpl(this, here(location), item.clone());
        addEntity(drop);
        Out.line("drop " + item.getType().name() + " x" + item.getAmount() + " at " + where(drop.getLocation()));
        return drop;
    }

    /** Keeps the dropped item as an entity and prints "drop MATERIAL xN at WORLD X Y Z". */
    @Override
    public Item dropItemNaturally(Location location, ItemStack item) {
        // The item lands at the exact location given, whereas Bukkit shifts it by a small random
        // offset.
        return dropItem(location, item);
    }

    /** Prints "explosion POWER at WORLD X Y Z"; blocks are not broken. */
    @Override
    public boolean createExplosion(Location location, float power) {
        Out.line("explosion " + power + " at " + where(here(location)));
        // This is always true here, while Bukkit returns false when the explosion is cancelled.
        return true;
    }

    /** Prints "lightning at WORLD X Y Z". */
    @Override
    public LightningStrike strikeLightning(Location location) {
        // The bolt is never added to the entity list, so getEntities and getNearbyEntities do not
        // show it, while in Bukkit a bolt is a world entity for a short time.
        StubEntities.LightningImpl lightning = new StubEntities.LightningImpl(this, here(location));
        Out.line("lightning at " + where(lightning.getLocation()));
        return lightning;
    }

    /** Prints "sound SOUND at WORLD X Y Z". */
    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        if (location == null || sound == null) {
            return;
        }
        Out.line("sound " + sound.name() + " at " + where(here(location)));
    }

    /** Prints "particle PARTICLE xCOUNT at WORLD X Y Z". */
    @Override
    public void spawnParticle(Particle particle, Location location, int count) {
        spawnParticle(particle, location, count, 0, 0, 0, 1, null);
    }

    @Override
    public <T> void spawnParticle(Particle particle, Location location, int count, double offsetX, double offsetY,
            double offsetZ, double extra, T data) {
        // Offsets, extra and data are ignored, whereas Bukkit throws when data is not of the
        // particle's data type.
        Out.line("particle " + particle.name() + " x" + count + " at " + where(here(location)));
    }

    // ---- for the console

    /**
     * What is near a spot, one line each: "block at X Y Z: MATERIAL" for each non-air block within radius
     * (with a sign's lines, a head's owner, a chest's contents), then "entity at X Y Z: TYPE ..." for each
     * entity (with name, passengers, effects, equipment and its own state).
     */
    public List<String> describeNear(Location center, int radius) {
        int cx = center.getBlockX();
        int cy = center.getBlockY();
        int cz = center.getBlockZ();
        List<String> lines = new ArrayList<>();
        List<Map.Entry<Pos, BlockData>> near = new ArrayList<>();
        for (Map.Entry<Pos, BlockData> entry : blocks.entrySet()) {
            Pos pos = entry.getKey();
            if (Math.abs(pos.x - cx) <= radius && Math.abs(pos.y - cy) <= radius && Math.abs(pos.z - cz) <= radius) {
                near.add(entry);
            }
        }
        near.sort(Comparator.comparingInt((Map.Entry<Pos, BlockData> e) -> e.getKey().y)
                .thenComparingInt(e -> e.getKey().x).thenComparingInt(e -> e.getKey().z));
        for (Map.Entry<Pos, BlockData> entry : near) {
            Pos pos = entry.getKey();
            BlockData data = entry.getValue();
            StringBuilder line = new StringBuilder("block at " + pos.x + " " + pos.y + " " + pos.z + ": " + data.type.name());
            if (isHead(data.type)) {
                line.append(" owner=").append(data.skullOwner);
            }
            if (isSign(data.type)) {
                line.append(" lines=").append(StubItemMeta.quote(List.of(data.signLines)));
            }
            if (data.inventory != null) {
                line.append(" items=").append(data.inventory.describe());
            }
            lines.add(line.toString());
        }
        for (StubEntity entity : entities) {
            Location at = entity.getLocation();
            if (Math.abs(at.getBlockX() - cx) <= radius && Math.abs(at.getBlockY() - cy) <= radius
                    && Math.abs(at.getBlockZ() - cz) <= radius) {
                lines.add("entity at " + at.getBlockX() + " " + at.getBlockY() + " " + at.getBlockZ() + ": "
                        + entity.describe());
            }
        }
        return lines;
    }

    @Override
    public String toString() {
        return "StubWorld{name=" + name + "}";
    }
}
