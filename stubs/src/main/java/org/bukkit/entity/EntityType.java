// Stand-in for the Bukkit API's EntityType: the entity types of 1.16 the plug-in and XSeries name, with their interfaces.
package org.bukkit.entity;

/**
 * Only LIGHTNING and PLAYER pass false, so DROPPED_ITEM and FALLING_BLOCK report spawnable here,
 * unlike Bukkit, which reports false for both.
 */
public enum EntityType {
    DROPPED_ITEM(Item.class),
    EXPERIENCE_ORB(ExperienceOrb.class),
    THROWN_EXP_BOTTLE(ThrownExpBottle.class),
    FIREBALL(Fireball.class),
    PRIMED_TNT(TNTPrimed.class),
    FALLING_BLOCK(FallingBlock.class),
    ARMOR_STAND(ArmorStand.class),
    MINECART(Minecart.class),
    CREEPER(Creeper.class),
    SKELETON(Skeleton.class),
    SPIDER(Spider.class),
    GIANT(Giant.class),
    ZOMBIE(Zombie.class),
    SLIME(Slime.class),
    GHAST(Ghast.class),
    ENDERMAN(Enderman.class),
    CAVE_SPIDER(CaveSpider.class),
    SILVERFISH(Silverfish.class),
    BLAZE(Blaze.class),
    MAGMA_CUBE(MagmaCube.class),
    ENDER_DRAGON(EnderDragon.class),
    WITHER(Wither.class),
    BAT(Bat.class),
    WITCH(Witch.class),
    ENDERMITE(Endermite.class),
    GUARDIAN(Guardian.class),
    ELDER_GUARDIAN(ElderGuardian.class),
    PIG(Pig.class),
    SHEEP(Sheep.class),
    COW(Cow.class),
    CHICKEN(Chicken.class),
    WOLF(Wolf.class),
    VILLAGER(Villager.class),
    LIGHTNING(LightningStrike.class, false),
    PLAYER(Player.class, false);

    private final Class<? extends Entity> clazz;
    private final boolean independent;

    EntityType(Class<? extends Entity> clazz) {
        this(clazz, true);
    }

    EntityType(Class<? extends Entity> clazz, boolean independent) {
        this.clazz = clazz;
        this.independent = independent;
    }

    public Class<? extends Entity> getEntityClass() {
        return clazz;
    }

    /** Whether World.spawnEntity can make this type. */
    public boolean isSpawnable() {
        return independent;
    }

    public boolean isAlive() {
        return LivingEntity.class.isAssignableFrom(clazz);
    }
}
