/*
 * Keeps every registered lucky block in one static set shared by all manager instances. When a
 * surprise is registered for a file name not yet known, it creates the block first. Lookups accept
 * a name with or without .yml.
 */
package org.talvatec.superluckyblock.luckyblocks;

import java.util.HashSet;
import java.util.Set;

import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.api.luckyblocks.Surprise;
import org.talvatec.superluckyblock.api.managers.LuckyblockManager;
import org.talvatec.superluckyblock.configs.ConfigCache;
import org.talvatec.superluckyblock.luckyblocks.impl.MaterialLuckyblock;
import org.talvatec.superluckyblock.luckyblocks.impl.SkullLuckyblock;
import org.talvatec.superluckyblock.luckyblocks.impl.URLLuckyblock;

public class LuckyblockManagerImpl implements LuckyblockManager {
    private static final Set<Luckyblock> luckyblocks = new HashSet<>();

    @Override
    public Luckyblock getLuckyBlockByFileName(String fileName) {
        for (Luckyblock luckyblock : luckyblocks) {
            // gold and gold.yml are both compared as gold.yml; the scan is linear and returns the
            // first match, or null if nothing matches.
            if (luckyblock.getFileName().equals(fileName.endsWith(".yml") ? fileName : fileName + ".yml"))
                return luckyblock;
        }
        return null;
    }

    @Override
    public Set<Luckyblock> getLuckyBlocks() {
        // Returns the live set, not a copy, so changes made by callers alter the registry.
        return luckyblocks;
    }

    @Override
    public void registerSurprise(String fileName, Surprise surprise) {
        if (!isLuckyBlockRegistered(fileName)) {
            addLuckyBlock(fileName);
        }
        final Luckyblock luckyblock = getLuckyBlockByFileName(fileName);

        // hasSurprise keeps the same surprise from being added twice when registration is
        // repeated.
        if (!luckyblock.hasSurprise(surprise)) {
            luckyblock.addSurprise(surprise);
        }
    }

    @Override
    public void registerSurprises(String fileName, Surprise... surprises) {
        if (!isLuckyBlockRegistered(fileName)) {
            addLuckyBlock(fileName);
        }
        final Luckyblock luckyblock = getLuckyBlockByFileName(fileName);

        for (Surprise surprise : surprises) {
            if (!luckyblock.hasSurprise(surprise)) {
                luckyblock.addSurprise(surprise);
            }
        }
    }

    private void addLuckyBlock(String fileName) {
        String skullOwner = ConfigCache.getInstance().getLuckyBlockConfig(fileName).getString("Settings.SkullOwner");
        // The type depends on the SkullOwner prefix: material: gives a MaterialLuckyblock, an http
        // or https address gives a URLLuckyblock, and any other value gives a SkullLuckyblock; a
        // missing SkullOwner throws NullPointerException.
        if (skullOwner.startsWith("material:")) {
            luckyblocks.add(new MaterialLuckyblock(fileName));
        } else if (skullOwner.startsWith("https://") || skullOwner.startsWith("http://")) {
            luckyblocks.add(new URLLuckyblock(fileName));
        } else {
            luckyblocks.add(new SkullLuckyblock(fileName));
        }
    }

    @Override
    public boolean isLuckyBlockRegistered (String fileName){
        return getLuckyBlockByFileName(fileName) != null;
    }
    @Override
    public void clearLuckyblocks () {
        // Empties the shared set for every manager instance; a later surprise registration creates
        // the blocks again from their config.
        luckyblocks.clear();
    }
}
