/*
 * Saves the data of every cached profile, then drops from the cache each profile whose player is
 * offline. Removal waits for a second loop after all saves, so the cache is not changed while it
 * is iterated.
 */
package org.talvatec.superluckyblock.tasks;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.ProfileCache;
import org.talvatec.superluckyblock.SuperLuckyProfile;

public class DataSaveTask implements Runnable {

    @Override
    public void run() {
        ProfileCache cache = ProfileCache.getInstance();
        Set<SuperLuckyProfile> removeAfterSave = new HashSet<>();
        for (SuperLuckyProfile profile : cache.getAllProfiles()) {
            Player p = profile.getPlayer();
            profile.savePlayerData();
            if (!p.isOnline()) {
                removeAfterSave.add(profile); //Only remove profile data of players who are offline
            }
        }
        for (SuperLuckyProfile profile : removeAfterSave) {
            cache.removePlayerFromCache(profile.getPlayer());
        }
    }
}
