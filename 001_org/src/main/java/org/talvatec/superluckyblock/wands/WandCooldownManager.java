/*
 * Tracks per-player wand cooldowns in one static set reached through a lazily created singleton.
 * Each entry pairs a player, a wand and a seconds count. Lookups and removals match by player
 * equality and wand name rather than by wand object. updateCooldown replaces an entry by removing
 * every match and then adding the new one.
 */
package org.talvatec.superluckyblock.wands;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.entity.Player;

public class WandCooldownManager {

    /**
     * Static, so every caller of getInstance works on the same entries.
     */
    private static final Set<CooldownEntry> cooldowns = new HashSet<>();
    private static WandCooldownManager instance;

    // This is a singleton
    private WandCooldownManager() {

    }

    public static WandCooldownManager getInstance() {
        if(instance == null)
            instance = new WandCooldownManager();
        return instance;
    }

    public void addCooldown(Player player, Wand wand) {
        // The countdown starts at the wand's configured Cooldown value.
        CooldownEntry cooldown = new CooldownEntry(player, wand, wand.getCooldown());
        cooldowns.add(cooldown);
    }

    public void addCooldown(CooldownEntry entry) {
        cooldowns.add(entry);
    }

    public void removeCooldown(Player player, Wand wand) {
        // Removes every entry for this player whose wand has an equal name, so two distinct Wand
        // objects with one name count as the same wand.
        cooldowns.removeIf(cd -> cd.getPlayer().equals(player) && cd.getWand().getName().equals(wand.getName()));
    }

    public int getCooldown(Player player, Wand wand) {
        for(CooldownEntry cd : cooldowns) {
            if(cd.getPlayer().equals(player) && cd.getWand().getName().equals(wand.getName()))
                return cd.getSeconds();
        }
        // -1 means no entry exists for this player and wand name; a stored 0 is returned as 0.
        return -1;
    }

    public void updateCooldown(CooldownEntry entry) {
        // Removing first leaves only the new entry for this player and name, so getCooldown, which
        // returns the first match it finds, sees the new seconds value.
        removeCooldown(entry.getPlayer(), entry.getWand());
        addCooldown(entry);
    }

    public Set<CooldownEntry> getCooldowns() {
        // Returns the static set itself, so changes made through it affect every later lookup.
        return cooldowns;
    }

    /**
     * Entries are immutable; a changed countdown goes in as a new entry through updateCooldown.
     */
    public static class CooldownEntry {

        private final Player player;
        private final Wand wand;
        private final int seconds;

        public CooldownEntry(Player player, Wand wand, int seconds) {
            this.player = player;
            this.wand = wand;
            this.seconds = seconds;
        }

        public Player getPlayer() {
            return player;
        }

        public Wand getWand() {
            return wand;
        }

        public int getSeconds() {
            return seconds;
        }

    }

}
