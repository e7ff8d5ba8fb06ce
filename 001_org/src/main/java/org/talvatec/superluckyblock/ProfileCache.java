package org.talvatec.superluckyblock;

import java.util.HashSet;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;

/**
 * Process-wide set of player profiles. Membership uses SuperLuckyProfile's equals and hashCode,
 * while player lookups compare UUIDs.
 */
public class ProfileCache {

    private static ProfileCache instance;

    private final Set<SuperLuckyProfile> profileCache = new HashSet<>();

    private ProfileCache() {

    }

    public static ProfileCache getInstance() {
        if (instance == null) {
            instance = new ProfileCache();
        }

        return instance;
    }

    /**
     * Adds a profile to the cache.
     *
     * @param profile A profile
     */
    public void addProfileToCache(@NotNull SuperLuckyProfile profile) {
        Objects.requireNonNull(profile);

        // A profile that is already present counts as a caller error rather than being silently
        // ignored.
        if (isProfileInCache(profile)) {
            throw new IllegalStateException("addProfileToCache() was called while ActionProfile was already in the cache");
        }

        profileCache.add(profile);
    }

    /**
     * Updates a profile that is in the cache.
     *
     * @param profile A profile
     */
    public void updateProfileInCache(@NotNull SuperLuckyProfile profile) {
        Objects.requireNonNull(profile);

        if (!isProfileInCache(profile)) {
            throw new IllegalStateException("updateProfileInCache() was called while ActionProfile doesn't exist in the cache");
        }

        // HashSet.add keeps an existing equal element, so the old one is removed first to make the
        // passed instance the stored one.
        removeProfileFromCache(profile);
        addProfileToCache(profile);
    }

    /**
     * Checks if a profile is in the cache.
     *
     * @param profile A profile
     * @return Whether this profile exists in the cache
     */
    public boolean isProfileInCache(SuperLuckyProfile profile) {
        return profileCache.contains(profile);
    }

    /**
     * Checks if a player has a profile in the cache.
     *
     * @param player A player
     * @return Whether this player has a profile in the cache
     */
    public boolean isPlayerInCache(Player player) {
        return getProfileByPlayer(player).isPresent();
    }

    /**
     * Removes a profile from the cache.
     *
     * @param profile A profile
     */
    public void removeProfileFromCache(SuperLuckyProfile profile) {
        profileCache.remove(profile);
    }

    /**
     * Removes a player's profile from the cache.
     *
     * @param player A player
     */
    public void removePlayerFromCache(Player player) {
        // Does nothing when the player has no profile.
        getProfileByPlayer(player).ifPresent(this::removeProfileFromCache);
    }

    /**
     * Gets a player's profile from the cache.
     *
     * @param player A player
     */
    public Optional<SuperLuckyProfile> getProfileByPlayer(Player player) {
        Objects.requireNonNull(player);

        // Scans every profile. If several share the player's UUID, which one is returned depends
        // on set iteration order.
        for (SuperLuckyProfile profile : profileCache) {
            UUID uniqueId = player.getUniqueId();

            if (profile.getPlayer().getUniqueId().equals(uniqueId)) {
                return Optional.of(profile);
            }
        }

        return Optional.empty();
    }

    /**
     * Returns all cached profiles.
     *
     * @return All cached profiles
     */
    public Set<SuperLuckyProfile> getAllProfiles() {
        // Returns the live set rather than a copy, so changes made through it change the cache.
        return profileCache;
    }

}
