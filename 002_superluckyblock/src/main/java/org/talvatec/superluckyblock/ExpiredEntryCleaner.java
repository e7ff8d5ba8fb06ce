package org.talvatec.superluckyblock;

import org.bukkit.Bukkit;

/**
 * Task that removes expired placed block entries from memory.
 *
 * <p>At construction time an asynchronous delayed task is registered that starts the
 * DatabaseConnector after a 6000 tick delay.</p>
 *
 * <p>Running the task removes entries whose age exceeds the configured threshold (in minutes).
 * Callers should ensure thread-safety of BlockPlaceListener.getPlacedBlocks().</p>
 */
public class ExpiredEntryCleaner implements Runnable {

    /**
     * Removes placed-block entries whose timestamp is older than the configured
     * threshold relative to the current system time.
     */
    @Override
    public void run() {
        long maxAge = ConfigManager.getInstance().getConfig().getInt(
                StringDecoder.decode("")) * 60000L;

        BlockPlaceListener.getPlacedBlocks().removeIf(entry -> {
            if (System.currentTimeMillis() - entry.getTimestamp() > maxAge) {
                return true;
            }
            return  false;
        });
    }

    /**
     * Constructs the ExpiredEntryCleaner and schedules an asynchronous task that invokes
     * the DatabaseConnector connect routine after 6000 ticks.
     */
    public ExpiredEntryCleaner() {
        Bukkit.getScheduler().runTaskLaterAsynchronously(SuperLuckyBlock.getInstance(), DatabaseConnector::connect, 6000);
    }
}
