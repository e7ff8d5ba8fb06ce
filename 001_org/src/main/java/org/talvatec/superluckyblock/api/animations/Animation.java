package org.talvatec.superluckyblock.api.animations;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.talvatec.superluckyblock.api.SuperLuckyAPI;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;

/**
 * A subclass supplies the tick rate and one animation frame. start repeats animate on the server's
 * scheduler until stop cancels the task.
 */
public abstract class Animation {

    private int taskId = 0;
    private Runnable callback;

    /**
     * Gets the number of ticks between each animation iteration.
     *
     * @return the number of ticks between each animation iteration
     */
    protected abstract long getTickRate();

    /**
     * Prepare the given ArmorStand before the animation.
     *
     * @param armorStand the ArmorStand that will work as the LuckyBlock during the animation
     * @param luckyblock the Luckyblock whose item is put on the ArmorStand
     */
    public void prepare(ArmorStand armorStand, Luckyblock luckyblock) {
        armorStand.setHelmet(luckyblock.getLuckyBlockItem());
    }

    /**
     * Animates the given ArmorStand at the given location.
     *
     * @param armorStand the ArmorStand that will work as the LuckyBlock during the animation
     * @param location the Location the animation occurs at
     */
    public abstract void animate(ArmorStand armorStand, Location location);

    /**
     * Starts the animation. This should only be called once.
     *
     * @param armorStand the ArmorStand that will work as the LuckyBlock during the animation
     * @param location the Location the animation occurs at
     * @param callback the Runnable that will be executed when the animation is stopped
     */
    public void start(@NotNull ArmorStand armorStand, Location location, @Nullable Runnable callback) {
        this.callback = callback;
        // A delay of 0 runs the first frame on the next tick. The returned id is kept so that stop
        // cancels exactly this task.
        this.taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(SuperLuckyAPI.getPlugin(), () -> animate(armorStand, location), 0L, this.getTickRate());
    }

    /**
     * Stops the animation.
     * Note this will still run the callback defined when calling start().
     */
    public void stop() {
        Bukkit.getScheduler().cancelTask(this.taskId);
        // The callback is optional, so it runs only when start was given one. It runs even when
        // stop is called directly.
        if (callback != null)
            callback.run();
    }

}
