package org.talvatec.superluckyblock.api.managers;

import java.util.Map;

import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.api.luckyblocks.Surprise;

//Luckyblock manager offers users the ability to register surprises.
public interface LuckyblockManager {

    /**
     * Register Surprises
     *
     * @param luckyblockName An "id" that the surprises will be connected to.
     * @param surprises      The surprises to register.
     */
    void registerSurprises(String luckyblockName, Surprise... surprises);

    /**
     * Register a Surprise
     *
     * @param surprise       The surprise to register
     * @param luckyblockName An "id" that will be connected to the surprise.
     *
     */
    void registerSurprise(String luckyblockName, Surprise surprise);

    /**
     * Remove all luckyblocks registered in the manager
     */
    void clearLuckyblocks();

    boolean isLuckyBlockRegistered(String luckyBlockName);

    Map getLuckyBlocks();

    Luckyblock getLuckyBlockByFileName(String fileName);

}
