/*
 * Base for armor-stand animations. prepare puts the Luckyblock item on the stand's helmet, start
 * runs animate on the main thread every getTickRate ticks, and stop cancels that task and runs the
 * callback given to start.
 */
package org.talvatec.superluckyblock.api.animations;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.talvatec.superluckyblock.Nonnull;
import org.talvatec.superluckyblock.Nullable;
import org.talvatec.superluckyblock.api.SuperLuckyAPI;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;

public abstract class Animation {

    private Runnable callback;

    /**
     * Zero until start schedules the task, so calling stop before start cancels task 0.
     */
    private int taskId = 0;

    public void start(@Nullable ArmorStand armorStand, Location location, @Nonnull Runnable callback) {

        this.callback = callback;

        // Runs first with no delay, and the plugin in SuperLuckyAPI must be set before this call.
        taskId = Bukkit.getScheduler().scheduleSyncRepeatingTask(SuperLuckyAPI.getPlugin(), () -> animate(armorStand, location), 0, getTickRate());

    }

    public void stop() {

        Bukkit.getScheduler().cancelTask(taskId);

        if (callback != null) {
            callback.run();
        }
    }

    public abstract long getTickRate();

    public void prepare(ArmorStand armorStand, Luckyblock luckyblock) {
        armorStand.setHelmet(luckyblock.getLuckyBlockItem());
    }

    public abstract void animate(ArmorStand armorStand, Location location);
}
