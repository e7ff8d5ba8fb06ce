/*
 * Reads one spawned-entity entry from a config section: its entity type, amount, custom name and
 * potion-effect list. CustomSurpriseImpl creates one of these for each key under Entities, calls
 * load, and then reads the getters to spawn and decorate the mobs.
 */
package org.talvatec.superluckyblock.surprises.custom;

import java.util.List;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.EntityType;
import org.talvatec.superluckyblock.utils.EntityUtil;

/**
 * One entity entry read from configPath; every field keeps its default until load is called.
 */
public class CustomSurpriseEntity {
    private final FileConfiguration luckyblockConfig;
    private final String configPath;

    private EntityType entity;
    private int amount;
    private String name;

    private boolean potionEffectsEnabled;
    private List<String> potionEffects;

    public CustomSurpriseEntity(FileConfiguration luckyblockConfig, String configPath) {
        this.luckyblockConfig = luckyblockConfig;
        this.configPath = configPath;
    }

    public CustomSurpriseEntity load() {
        String entityName = luckyblockConfig.getString(configPath + ".Entity");

        // Any name that EntityUtil rejects becomes SHEEP instead, which keeps valueOf from being
        // given an unchecked name.
        if(EntityUtil.isEntityNameValid(entityName)) {
            this.entity = EntityType.valueOf(entityName);
        } else {
            this.entity = EntityType.SHEEP;
        }

        // An absent Amount reads as 0, so the spawn loop in CustomSurpriseImpl makes no entities
        // for this entry.
        amount = luckyblockConfig.getInt(configPath + ".Amount");
        name = luckyblockConfig.getString(configPath + ".Name");

        potionEffectsEnabled = luckyblockConfig.getBoolean(configPath + ".PotionEffects.Enabled");
        // Each entry is later parsed as "TYPE:AMPLIFIER:SECONDS". An absent list reads as empty.
        potionEffects = luckyblockConfig.getStringList(configPath + ".PotionEffects.PotionEffects");

        return this;
    }

    public EntityType getEntity() {
        return entity;
    }

    public int getAmount() {
        return amount;
    }

    public String getName() {
        return name;
    }

    public boolean isPotionEffectsEnabled() {
        return potionEffectsEnabled;
    }

    public List<String> getPotionEffects() {
        return potionEffects;
    }
}
