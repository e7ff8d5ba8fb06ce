package org.talvatec.superluckyblock.api.managers;

import java.util.Set;

import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.api.luckyblocks.Surprise;

/**
 * Registry of the loaded Luckyblocks, keyed by file name without the .yml extension. Custom
 * surprises attach to a Luckyblock through that same case-sensitive name.
 */
public interface LuckyblockManager {

    /**
     * Retrieves the Luckyblock using the file name of it.
     *
     * @param fileName the name of the file
     * @return the Luckyblock with the given filename
     */
    Luckyblock getLuckyBlockByFileName(String fileName);

    /**
     * Gets a set of all the registered luckyblocks.
     *
     * @return Set of all the registered luckyblocks
     */
    Set<Luckyblock> getLuckyBlocks();

    /**
     * Registers a custom Surprise to the plugin.
     * This surprise will be assigned to the given Luckyblock.
     *
     * @param luckyblockFile name of the Luckyblock file (case sensitive) (without .yml extension)
     * @param surprise the surprise you're registering
     */
    void registerSurprise(String luckyblockFile, Surprise surprise);

    /**
     * Registers several custom Surprises to the plugin.
     * These surprises will be assigned to the given Luckyblock.
     *
     * @param luckyblockFile name of the Luckyblock file (case sensitive) (without .yml extension)
     * @param surprises the surprises you're registering
     */
    void registerSurprises(String luckyblockFile, Surprise... surprises);

    /**
     * Checks whether the Luckyblock is registered and known to the plugin.
     *
     * @param file the name of the file (case-sensitive)
     * @return whether the Luckyblock is registered
     */
    boolean isLuckyBlockRegistered(String file);

    /**
     * Removes all Luckyblocks from cache.
     */
    void clearLuckyblocks();
}
