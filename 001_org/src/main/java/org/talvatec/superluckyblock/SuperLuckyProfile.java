/*
 * Holds one player's count of broken lucky blocks, loaded asynchronously through PlayerDataManager
 * as soon as the profile is constructed. Until loading finishes, getBlocksBroken returns empty and
 * setBlocksBroken throws. The volatile flag makes the loaded count visible to other threads once
 * set. Saving writes the current count either asynchronously or synchronously, and profiles
 * compare equal by player.
 */
package org.talvatec.superluckyblock;

import java.util.Objects;
import java.util.Optional;

import org.bukkit.entity.Player;
import org.jetbrains.annotations.NotNull;
import org.talvatec.superluckyblock.database.PlayerDataManager;

public class SuperLuckyProfile {
    private final Player player;
    private final PlayerDataManager dataManager;
    private int blocksBroken;
    private volatile boolean isBlocksBrokenPresent = false;

    public SuperLuckyProfile(@NotNull Player player) {
        Objects.requireNonNull(player);

        this.player = player;
        this.dataManager = new PlayerDataManager(player.getUniqueId());
        loadProfile();
    }

    private void loadProfile() {
        // A player without a stored row is added and starts at 0. Otherwise the stored count is
        // fetched, and join waits for it, so the flag is set only after blocksBroken holds that
        // value.
        this.dataManager.isPlayerInDatabase().thenAccept((inDatabase) -> {
            if (inDatabase)
                this.dataManager.getBlocksBroken().thenAccept(storedCount -> this.blocksBroken = storedCount).join();
            else {
                this.dataManager.addPlayerToDatabase();
                this.blocksBroken = 0;
            }

            this.isBlocksBrokenPresent = true;
        });
    }

    public boolean isProfileLoadingDone() {
        return isBlocksBrokenPresent;
    }

    public Player getPlayer() {
        return player;
    }

    public Optional<Integer> getBlocksBroken() {
        if (isBlocksBrokenPresent)
            return Optional.of(blocksBroken);
        return Optional.empty();
    }

    public void setBlocksBroken(int blocksBroken) {
        if (!isBlocksBrokenPresent)
            throw new IllegalStateException("Tried to set balance while balance wasn't initialized yet");
        this.blocksBroken = blocksBroken;
    }

    public void savePlayerData() {
        this.dataManager.saveBlocksBroken(blocksBroken);
    }

    public void savePlayerDataSync() {
        this.dataManager.saveBlocksBrokenSync(blocksBroken);
    }

    public PlayerDataManager getDataManager() {
        return dataManager;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SuperLuckyProfile profile = (SuperLuckyProfile) o;
        return player.equals(profile.player);
    }

    @Override
    public int hashCode() {
        return Objects.hash(player);
    }
}
