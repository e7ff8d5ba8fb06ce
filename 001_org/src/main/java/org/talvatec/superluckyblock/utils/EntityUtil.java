package org.talvatec.superluckyblock.utils;

import org.bukkit.entity.EntityType;

/**
 * Utility for retrieving data about entities
 */
public class EntityUtil {

    private EntityUtil() {}

    /**
     * Checks if an entity is a valid name
     */
    public static boolean isEntityNameValid(String name) {
        // The match is exact and case-sensitive. A null name throws NullPointerException, which is
        // not caught here.
        try {
            EntityType.valueOf(name);
            return true;
        } catch (IllegalArgumentException ex) {
            return false;
        }
    }
}
