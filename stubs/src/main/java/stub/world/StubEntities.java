// Stand-in for CraftBukkit's entity classes: one small class per entity type, each keeping its own state in memory.
package stub.world;

import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.AnimalTamer;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Blaze;
import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Chicken;
import org.bukkit.entity.Cow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.ElderGuardian;
import org.bukkit.entity.EnderDragon;
import org.bukkit.entity.Enderman;
import org.bukkit.entity.Endermite;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.ExperienceOrb;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Ghast;
import org.bukkit.entity.Giant;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.MagmaCube;
import org.bukkit.entity.Minecart;
import org.bukkit.entity.Pig;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Sheep;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Slime;
import org.bukkit.entity.Spider;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.entity.ThrownExpBottle;
import org.bukkit.entity.Villager;
import org.bukkit.entity.Witch;
import org.bukkit.entity.Wither;
import org.bukkit.entity.Wolf;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.projectiles.ProjectileSource;
import org.bukkit.util.Vector;

@SuppressWarnings("deprecation")
public final class StubEntities {
    private StubEntities() {
    }

    /** A new entity of the type (not yet kept by the world). */
    static StubEntity create(StubWorld w, Location l, EntityType type) {
        switch (type) {
            case DROPPED_ITEM: return new ItemImpl(w, l, new ItemStack(Material.DIRT));
            case EXPERIENCE_ORB: return new ExperienceOrbImpl(w, l);
            case THROWN_EXP_BOTTLE: return new ThrownExpBottleImpl(w, l);
            case FIREBALL: return new FireballImpl(w, l);
            case PRIMED_TNT: return new TNTPrimedImpl(w, l);
            case FALLING_BLOCK: return new FallingBlockImpl(w, l, l.getBlock().getType());
            case ARMOR_STAND: return new ArmorStandImpl(w, l);
            case MINECART: return new MinecartImpl(w, l);
            case CREEPER: return new CreeperImpl(w, l);
            case SKELETON: return new SkeletonImpl(w, l);
            case SPIDER: return new SpiderImpl(w, l);
            case GIANT: return new GiantImpl(w, l);
            case ZOMBIE: return new ZombieImpl(w, l);
            case SLIME: return new SlimeImpl(w, l, type);
            case GHAST: return new GhastImpl(w, l);
            case ENDERMAN: return new EndermanImpl(w, l);
            case CAVE_SPIDER: return new CaveSpiderImpl(w, l);
            case SILVERFISH: return new SilverfishImpl(w, l);
            case BLAZE: return new BlazeImpl(w, l);
            case MAGMA_CUBE: return new MagmaCubeImpl(w, l);
            case ENDER_DRAGON: return new EnderDragonImpl(w, l);
            case WITHER: return new WitherImpl(w, l);
            case BAT: return new BatImpl(w, l);
            case WITCH: return new WitchImpl(w, l);
            case ENDERMITE: return new EndermiteImpl(w, l);
            case GUARDIAN: return new GuardianImpl(w, l);
            case ELDER_GUARDIAN: return new ElderGuardianImpl(w, l);
            case PIG: return new PigImpl(w, l);
            case SHEEP: return new SheepImpl(w, l);
            case COW: return new CowImpl(w, l);
            case CHICKEN: return new ChickenImpl(w, l);
            case WOLF: return new WolfImpl(w, l);
            case VILLAGER: return new VillagerImpl(w, l);
            default: throw new IllegalArgumentException("Cannot spawn an entity for " + type.getEntityClass().getName());
        }
    }

    // ---- living entities without state of their own

    static final class BatImpl extends StubLivingEntity implements Bat {
        BatImpl(StubWorld w, Location l) { super(w, l, EntityType.BAT); }
    }

    static final class BlazeImpl extends StubLivingEntity implements Blaze {
        BlazeImpl(StubWorld w, Location l) { super(w, l, EntityType.BLAZE); }
    }

    static final class CaveSpiderImpl extends StubLivingEntity implements CaveSpider {
        CaveSpiderImpl(StubWorld w, Location l) { super(w, l, EntityType.CAVE_SPIDER); }
    }

    static final class ChickenImpl extends StubLivingEntity implements Chicken {
        ChickenImpl(StubWorld w, Location l) { super(w, l, EntityType.CHICKEN); }
    }

    static final class CowImpl extends StubLivingEntity implements Cow {
        CowImpl(StubWorld w, Location l) { super(w, l, EntityType.COW); }
    }

    static final class ElderGuardianImpl extends StubLivingEntity implements ElderGuardian {
        ElderGuardianImpl(StubWorld w, Location l) { super(w, l, EntityType.ELDER_GUARDIAN); }
    }

    static final class EnderDragonImpl extends StubLivingEntity implements EnderDragon {
        EnderDragonImpl(StubWorld w, Location l) { super(w, l, EntityType.ENDER_DRAGON); }
    }

    static final class EndermanImpl extends StubLivingEntity implements Enderman {
        EndermanImpl(StubWorld w, Location l) { super(w, l, EntityType.ENDERMAN); }
    }

    static final class EndermiteImpl extends StubLivingEntity implements Endermite {
        EndermiteImpl(StubWorld w, Location l) { super(w, l, EntityType.ENDERMITE); }
    }

    static final class GhastImpl extends StubLivingEntity implements Ghast {
        GhastImpl(StubWorld w, Location l) { super(w, l, EntityType.GHAST); }
    }

    static final class GiantImpl extends StubLivingEntity implements Giant {
        GiantImpl(StubWorld w, Location l) { super(w, l, EntityType.GIANT); }
    }

    static final class GuardianImpl extends StubLivingEntity implements Guardian {
        GuardianImpl(StubWorld w, Location l) { super(w, l, EntityType.GUARDIAN); }
    }

    static final class PigImpl extends StubLivingEntity implements Pig {
        PigImpl(StubWorld w, Location l) { super(w, l, EntityType.PIG); }
    }

    static final class SheepImpl extends StubLivingEntity implements Sheep {
        SheepImpl(StubWorld w, Location l) { super(w, l, EntityType.SHEEP); }
    }

    static final class SilverfishImpl extends StubLivingEntity implements Silverfish {
        SilverfishImpl(StubWorld w, Location l) { super(w, l, EntityType.SILVERFISH); }
    }

    static final class SkeletonImpl extends StubLivingEntity implements Skeleton {
        SkeletonImpl(StubWorld w, Location l) { super(w, l, EntityType.SKELETON); }
    }

    static final class SpiderImpl extends StubLivingEntity implements Spider {
        SpiderImpl(StubWorld w, Location l) { super(w, l, EntityType.SPIDER); }
    }

    static final class VillagerImpl extends StubLivingEntity implements Villager {
        VillagerImpl(StubWorld w, Location l) { super(w, l, EntityType.VILLAGER); }
    }

    static final class WitchImpl extends StubLivingEntity implements Witch {
        WitchImpl(StubWorld w, Location l) { super(w, l, EntityType.WITCH); }
    }

    static final class WitherImpl extends StubLivingEntity implements Wither {
        WitherImpl(StubWorld w, Location l) { super(w, l, EntityType.WITHER); }
    }

    static final class ZombieImpl extends StubLivingEntity implements Zombie {
        ZombieImpl(StubWorld w, Location l) { super(w, l, EntityType.ZOMBIE); }
    }

    // ---- living entities with state

    static final class ArmorStandImpl extends StubLivingEntity implements ArmorStand {
        private boolean visible = true;
        private boolean arms;
        private boolean basePlate = true;

        ArmorStandImpl(StubWorld w, Location l) {
            super(w, l, EntityType.ARMOR_STAND);
        }

        @Override
        public ItemStack getHelmet() {
            return getEquipment().getHelmet();
        }

        @Override
        public void setHelmet(ItemStack item) {
            getEquipment().setHelmet(item);
        }

        @Override
        public boolean isVisible() {
            return visible;
        }

        @Override
        public void setVisible(boolean visible) {
            this.visible = visible;
        }

        @Override
        public boolean hasArms() {
            return arms;
        }

        @Override
        public void setArms(boolean arms) {
            this.arms = arms;
        }

        @Override
        public boolean hasBasePlate() {
            return basePlate;
        }

        @Override
        public void setBasePlate(boolean basePlate) {
            this.basePlate = basePlate;
        }

        @Override
        protected void describeState(List<String> parts) {
            if (!visible) {
                parts.add("invisible");
            }
            if (arms) {
                parts.add("arms");
            }
            if (!basePlate) {
                parts.add("no-baseplate");
            }
            super.describeState(parts);
        }
    }

    static class SlimeImpl extends StubLivingEntity implements Slime {
        private int size = 1;

        SlimeImpl(StubWorld w, Location l, EntityType type) {
            super(w, l, type);
        }

        @Override
        public int getSize() {
            return size;
        }

        @Override
        public void setSize(int size) {
            this.size = size;
        }

        @Override
        protected void describeState(List<String> parts) {
            parts.add("size=" + size);
            super.describeState(parts);
        }
    }

    static final class MagmaCubeImpl extends SlimeImpl implements MagmaCube {
        MagmaCubeImpl(StubWorld w, Location l) {
            super(w, l, EntityType.MAGMA_CUBE);
        }
    }

    static final class WolfImpl extends StubLivingEntity implements Wolf {
        private boolean tamed;
        private AnimalTamer owner;

        WolfImpl(StubWorld w, Location l) {
            super(w, l, EntityType.WOLF);
        }

        @Override
        public boolean isTamed() {
            return tamed;
        }

        @Override
        public void setTamed(boolean tame) {
            this.tamed = tame;
            if (!tame) {
                owner = null;
            }
        }

        @Override
        public AnimalTamer getOwner() {
            return owner;
        }

        @Override
        public void setOwner(AnimalTamer tamer) {
            this.owner = tamer;
            if (tamer != null) {
                tamed = true;
            }
        }

        @Override
        protected void describeState(List<String> parts) {
            if (owner != null) {
                parts.add("owner=" + owner.getName());
            } else if (tamed) {
                parts.add("tamed");
            }
            super.describeState(parts);
        }
    }

    static final class CreeperImpl extends StubLivingEntity implements Creeper {
        private boolean powered;

        CreeperImpl(StubWorld w, Location l) {
            super(w, l, EntityType.CREEPER);
        }

        @Override
        public boolean isPowered() {
            return powered;
        }

        @Override
        public void setPowered(boolean value) {
            this.powered = value;
        }

        @Override
        protected void describeState(List<String> parts) {
            if (powered) {
                parts.add("powered");
            }
            super.describeState(parts);
        }
    }

    // ---- other entities

    static class ProjectileImpl extends StubEntity implements Projectile {
        private ProjectileSource shooter;

        ProjectileImpl(StubWorld w, Location l, EntityType type) {
            super(w, l, type);
        }

        @Override
        public ProjectileSource getShooter() {
            return shooter;
        }

        @Override
        public void setShooter(ProjectileSource source) {
            this.shooter = source;
        }

        @Override
        protected void describeState(List<String> parts) {
            if (shooter instanceof AnimalTamer) {
                parts.add("shooter=" + ((AnimalTamer) shooter).getName());
            } else if (shooter instanceof StubEntity) {
                parts.add("shooter=" + ((StubEntity) shooter).getType().name());
            }
        }
    }

    static final class ThrownExpBottleImpl extends ProjectileImpl implements ThrownExpBottle {
        ThrownExpBottleImpl(StubWorld w, Location l) {
            super(w, l, EntityType.THROWN_EXP_BOTTLE);
        }
    }

    static final class FireballImpl extends ProjectileImpl implements Fireball {
        private Vector direction = new Vector();
        private float yield = 1;
        private boolean incendiary = true;

        FireballImpl(StubWorld w, Location l) {
            super(w, l, EntityType.FIREBALL);
        }

        @Override
        public void setDirection(Vector direction) {
            this.direction = direction.clone();
        }

        @Override
        public Vector getDirection() {
            return direction.clone();
        }

        @Override
        public void setYield(float yield) {
            this.yield = yield;
        }

        @Override
        public float getYield() {
            return yield;
        }

        @Override
        public void setIsIncendiary(boolean isIncendiary) {
            this.incendiary = isIncendiary;
        }

        @Override
        public boolean isIncendiary() {
            return incendiary;
        }
    }

    static final class TNTPrimedImpl extends StubEntity implements TNTPrimed {
        private int fuseTicks = 80;
        private float yield = 4;
        private boolean incendiary;

        TNTPrimedImpl(StubWorld w, Location l) {
            super(w, l, EntityType.PRIMED_TNT);
        }

        @Override
        public void setFuseTicks(int fuseTicks) {
            this.fuseTicks = fuseTicks;
        }

        @Override
        public int getFuseTicks() {
            return fuseTicks;
        }

        @Override
        public void setYield(float yield) {
            this.yield = yield;
        }

        @Override
        public float getYield() {
            return yield;
        }

        @Override
        public void setIsIncendiary(boolean isIncendiary) {
            this.incendiary = isIncendiary;
        }

        @Override
        public boolean isIncendiary() {
            return incendiary;
        }

        @Override
        protected void describeState(List<String> parts) {
            parts.add("fuse=" + fuseTicks);
        }
    }

    static final class ItemImpl extends StubEntity implements Item {
        private ItemStack stack;
        private int pickupDelay = 10;

        ItemImpl(StubWorld w, Location l, ItemStack stack) {
            super(w, l, EntityType.DROPPED_ITEM);
            this.stack = stack;
        }

        @Override
        public ItemStack getItemStack() {
            return stack.clone();
        }

        @Override
        public void setItemStack(ItemStack stack) {
            this.stack = stack.clone();
        }

        @Override
        public int getPickupDelay() {
            return pickupDelay;
        }

        @Override
        public void setPickupDelay(int delay) {
            this.pickupDelay = delay;
        }

        @Override
        protected void describeState(List<String> parts) {
            parts.add("item=" + StubItemMeta.describe(stack));
        }
    }

    static final class FallingBlockImpl extends StubEntity implements FallingBlock {
        private final Material material;

        FallingBlockImpl(StubWorld w, Location l, Material material) {
            super(w, l, EntityType.FALLING_BLOCK);
            this.material = material;
        }

        @Override
        public Material getMaterial() {
            return material;
        }

        @Override
        String spawnNote() {
            return " (" + material.name() + ")";
        }

        @Override
        protected void describeState(List<String> parts) {
            parts.add("block=" + material.name());
        }
    }

    static final class LightningImpl extends StubEntity implements LightningStrike {
        LightningImpl(StubWorld w, Location l) {
            super(w, l, EntityType.LIGHTNING);
        }

        /**
         * This stub always answers false, whereas Bukkit answers true for a strike made by
         * strikeLightningEffect.
         */
        @Override
        public boolean isEffect() {
            return false;
        }
    }

    static final class ExperienceOrbImpl extends StubEntity implements ExperienceOrb {
        private int experience;

        ExperienceOrbImpl(StubWorld w, Location l) {
            super(w, l, EntityType.EXPERIENCE_ORB);
        }

        @Override
        public int getExperience() {
            return experience;
        }

        @Override
        public void setExperience(int value) {
            this.experience = value;
        }

        @Override
        protected void describeState(List<String> parts) {
            parts.add("xp=" + experience);
        }
    }

    static final class MinecartImpl extends StubEntity implements Minecart {
        MinecartImpl(StubWorld w, Location l) {
            super(w, l, EntityType.MINECART);
        }
    }
}
