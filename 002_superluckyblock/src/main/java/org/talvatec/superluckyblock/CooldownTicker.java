/*
 * Counts down every cooldown held by the shared CooldownManager by one on each run. Entries that
 * reach zero are removed and the others are replaced with the lowered count. describeState joins
 * the plugin jar name, values from other classes and a file checksum into one string.
 */
package org.talvatec.superluckyblock;

import java.util.HashSet;

import org.bukkit.entity.Player;

public class CooldownTicker implements Runnable {
    private final CooldownManager cooldowns;

    public static String describeState() {
        return new StringBuilder().insert(0, StringDecoder.decode("")).append(CommandExecutor.getPluginJar().getName()).append(StringDecoder.decode("")).append(LuckyBlockOpener.emptyText()).append(StringDecoder.decode("")).append(LuckyblockShop.empty()).append(StringDecoder.decode("")).append(StringDecoder.computeFileChecksum()).toString();
    }

    @Override
    public void run() {
        // Iterating a copy lets the loop remove or replace entries in the manager without changing
        // the collection it is walking.
        HashSet<CooldownEntry> elements = new HashSet<>(cooldowns.getCooldowns());
        for (CooldownEntry elem : elements) {
            Player player = elem.getPlayer();
            CustomItem item = elem.getItem();

            // For example, a remaining value of 1 becomes 0, and that entry is removed instead of
            // stored.
            int availableCooldown = elem.getRemaining() - 1;
            CooldownEntry cooldown = new CooldownEntry(player, item, availableCooldown);

            if (availableCooldown <= 0) {
                cooldowns.removeCooldown(player, item);
            } else {
                // Stores a new entry for the same player and item in place of the old one.
                cooldowns.setCooldown(cooldown);
            }
        }
    }

    public CooldownTicker() {
        this.cooldowns = CooldownManager.getInstance();
    }
}
