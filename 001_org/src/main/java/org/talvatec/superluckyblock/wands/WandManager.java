/*
 * Keeps a static registry of wands and ties each registration to a luckyblock. Every registration
 * wraps the wand in a WandSurprise registered under the luckyblock's file name. The wand then
 * joins the registry only when no wand with an equal name is already present. Lookups walk the set
 * and return null when nothing matches; name lookup ignores case, while display-name lookup
 * compares exactly.
 */
package org.talvatec.superluckyblock.wands;

import java.util.HashSet;
import java.util.Set;

import org.talvatec.superluckyblock.api.SuperLuckyAPI;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.api.managers.LuckyblockManager;
import org.talvatec.superluckyblock.surprises.premade.WandSurprise;

public class WandManager {

    /**
     * Holds one wand per name: each luckyblock registers its own instances, and only the first of a
     * name joins the set, so a click uses a wand once.
     */
    private static final Set<Wand> wands = new HashSet<>();
    private static WandManager instance;

    // This is a singleton
    private WandManager() {

    }

    public static WandManager getInstance() {
        if(instance == null)
            instance = new WandManager();
        return instance;
    }

    public Wand getWandByName(String wandName) {
        for(Wand wand : wands) {
            if(wand.getName().equalsIgnoreCase(wandName))
                return wand;
        }
        return null;
    }

    public Wand getWandByDisplayName(String wandDisplayName) {
        for(Wand wand : wands) {
            // PremadeWand and CustomWand pass their display names through ChatUtil.colorText, so
            // for those wands the argument must equal that processed text.
            if(wand.getDisplayName().equals(wandDisplayName))
                return wand;
        }
        return null;
    }

    public Set<Wand> getWands() {
        return wands;
    }

    public void registerWand(Luckyblock luckyblock, Wand wand) {
        // Register the Wand as a WandSurprise in the LuckyblockManager
        addWand(wand, luckyblock);
    }

    public void registerWands(Luckyblock luckyblock, Wand... wandsToRegister) {
        // Each wand goes through registerWand in argument order; an empty array registers nothing.
        for(Wand wand : wandsToRegister)
            registerWand(luckyblock, wand);
    }

    private void addWand(Wand wand, Luckyblock luckyblock) {
        LuckyblockManager luckyblockManager = SuperLuckyAPI.getLuckyblockManager();
        WandSurprise wandSurprise = new WandSurprise(luckyblock.getFileName(), wand);

        // The surprise is registered on every call, even when the name is already in the set, so
        // one wand name can become a surprise in several luckyblocks.
        luckyblockManager.registerSurprise(luckyblock.getFileName(), wandSurprise);
        // The check goes through getWandByName, which ignores case, so TNT and tnt count as one
        // name.
        if (!isWandRegistered(wand))
            wands.add(wand);
    }

    public boolean isWandRegistered(String wandName) {
        return getWandByName(wandName) != null;
    }

    public boolean isWandRegistered(Wand wand) {
        return getWandByName(wand.getName()) != null;
    }

    public void clearWands() {
        // Only this registry is emptied; this method does not touch surprises registered with the
        // LuckyblockManager.
        wands.clear();
    }

}
