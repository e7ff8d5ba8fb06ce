// Stand-in for CraftBukkit's living entity: health, potion effects, equipment, eye height and line of sight, in memory.
package stub.world;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class StubLivingEntity extends StubEntity implements LivingEntity {
    private double health = 20;
    /**
     * Maximum health is fixed at 20 for every entity type here, while CraftBukkit reads it from
     * the entity's max health attribute.
     */
    private final double maxHealth = 20;
    private final Map<PotionEffectType, PotionEffect> effects = new LinkedHashMap<>();
    private StubEntityEquipment equipment;
    private boolean canPickupItems;
    private final double eyeHeight;

    protected StubLivingEntity(StubWorld world, Location location, EntityType type) {
        // Every entity made through this constructor gets eye height 1.0, while CraftBukkit's
        // depends on the entity type.
        this(world, location, type, UUID.randomUUID(), 1.0);
    }

    protected StubLivingEntity(StubWorld world, Location location, EntityType type, UUID uuid, double eyeHeight) {
        super(world, location, type, uuid);
        this.eyeHeight = eyeHeight;
    }

    @Override
    public double getHealth() {
        return health;
    }

    /** Throws IllegalArgumentException outside 0 to the maximum; 0 kills the entity (a player stays). */
    @Override
    public void setHealth(double health) {
        if (health < 0 || health > getMaxHealth()) {
            throw new IllegalArgumentException("Health must be between 0 and " + getMaxHealth() + "(" + health + ")");
        }
        this.health = health;
        // A non-player at 0 is removed at once, with no death event or drops, and a player stays
        // at 0 health; in CraftBukkit both die.
        if (health == 0 && !(this instanceof Player)) {
            remove();
        }
    }

    @Override
    public void damage(double amount) {
        // Damage comes straight off health, with no damage event or armor as in CraftBukkit.
        setHealth(Math.max(0, health - amount));
    }

    @Override
    public double getMaxHealth() {
        return maxHealth;
    }

    @Override
    public double getEyeHeight() {
        return eyeHeight;
    }

    @Override
    public Location getEyeLocation() {
        return getLocation().add(0, eyeHeight, 0);
    }

    @Override
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
        int range = Math.min(maxDistance, 120);
        Location eye = getEyeLocation();
        Vector direction = eye.getDirection();
        Block last = eye.getBlock();
        for (double distance = 0; distance <= range; distance += 0.05) {
            Block block = eye.clone().add(direction.clone().multiply(distance)).getBlock();
            if (distance > 0 && block.equals(last)) {
                continue;
            }
            last = block;
            Material type = block.getType();
            boolean seeThrough = transparent == null ? type == Material.AIR : transparent.contains(type);
            if (!seeThrough) {
                return block;
            }
        }
        return last;
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
        return addPotionEffect(effect, false);
    }

    /** A stronger or longer effect replaces the one of the same type; force always replaces. */
    @Override
    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        PotionEffect old = effects.get(effect.getType());
        if (old == null || force || effect.getAmplifier() > old.getAmplifier()
                || (effect.getAmplifier() == old.getAmplifier() && effect.getDuration() > old.getDuration())) {
            effects.put(effect.getType(), effect);
        }
        return true;
    }

    @Override
    public Collection<PotionEffect> getActivePotionEffects() {
        return new ArrayList<>(effects.values());
    }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    @Override
    public PotionEffect getPotionEffect(PotionEffectType type) {
        return effects.get(type);
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        effects.remove(type);
    }

    @Override
    public EntityEquipment getEquipment() {
        if (equipment == null) {
            equipment = new StubEntityEquipment(this);
        }
        return equipment;
    }

    @Override
    public void setCanPickupItems(boolean pickup) {
        this.canPickupItems = pickup;
    }

    @Override
    public boolean getCanPickupItems() {
        return canPickupItems;
    }

    @Override
    public <T extends Projectile> T launchProjectile(Class<? extends T> projectile) {
        return launchProjectile(projectile, null);
    }

    /** Spawns the projectile a block ahead of the eyes, flying where the entity looks (or at the velocity given). */
    @Override
    public <T extends Projectile> T launchProjectile(Class<? extends T> projectile, Vector velocity) {
        Location eye = getEyeLocation();
        Vector direction = eye.getDirection();
        T entity = getWorld().spawn(eye.clone().add(direction), projectile);
        entity.setShooter(this);
        // Without a velocity the projectile moves along the unit look vector, while CraftBukkit
        // gives each projectile kind its own launch speed.
        Vector motion = velocity == null ? direction : velocity;
        entity.setVelocity(motion);
        if (entity instanceof Fireball) {
            ((Fireball) entity).setDirection(motion);
        }
        return entity;
    }

    @Override
    protected void describeState(List<String> parts) {
        if (health != maxHealth) {
            parts.add("health=" + health);
        }
        if (!effects.isEmpty()) {
            List<String> list = new ArrayList<>();
            for (PotionEffect effect : effects.values()) {
                list.add(effect.getType().getName() + " " + effect.getAmplifier() + " " + effect.getDuration() + "t");
            }
            parts.add("effects=" + list);
        }
        if (equipment != null && !equipment.describe().isEmpty()) {
            parts.add("equipment=[" + equipment.describe() + "]");
        }
    }
}
