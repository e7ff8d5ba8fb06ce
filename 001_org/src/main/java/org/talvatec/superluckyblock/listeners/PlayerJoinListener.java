package org.talvatec.superluckyblock.listeners;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.talvatec.superluckyblock.ExceptionHandler;
import org.talvatec.superluckyblock.ProfileCache;
import org.talvatec.superluckyblock.SuperLuckyProfile;
import org.talvatec.superluckyblock.database.PlayerDataManager;

/**
 * Loads the profile of a joining player into the ProfileCache, adding the player to the database
 * first when it is not there yet.
 */
public class PlayerJoinListener implements Listener {

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        try {
            handleJoin(event.getPlayer());
        } catch (Exception exception) {
            new ExceptionHandler(exception).handleException();
        }
    }

    private void handleJoin(Player player) {
        ProfileCache cache = ProfileCache.getInstance();
        SuperLuckyProfile cached = cache.getProfileByPlayer(player).orElse(null);
        if (cached != null) {
            // Already loaded for this player, e.g. a rejoin before the save task evicted it.
            if (cached.getPlayer().equals(player))
                return;
            // A profile left from an earlier session holds the old Player: save its count, then
            // load it again for this one.
            if (cached.isProfileLoadingDone())
                cached.savePlayerDataSync();
            cache.removeProfileFromCache(cached);
        }

        PlayerDataManager dataManager = new PlayerDataManager(player.getUniqueId());
        dataManager.isPlayerInDatabase().thenAccept(inDatabase -> {
            try {
                if (inDatabase) {
                    // The profile reads its count from the database itself.
                    cache.addProfileToCache(new SuperLuckyProfile(player));
                } else {
                    // Inserts the player with 0 blocks broken and caches the new profile itself.
                    dataManager.addPlayerToDatabase();
                }
            } catch (Exception exception) {
                new ExceptionHandler(exception).handleException();
            }
        });
    }
}
