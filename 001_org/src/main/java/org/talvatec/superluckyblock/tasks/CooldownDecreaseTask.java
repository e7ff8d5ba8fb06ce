/*
 * Counts every wand cooldown down by one on each run. Each entry is rebuilt with one less and
 * stored back, or removed once it reaches zero. The loop walks a copy of the collection because it
 * changes the manager's entries while iterating.
 */
package org.talvatec.superluckyblock.tasks;

import java.util.HashSet;

import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.wands.Wand;
import org.talvatec.superluckyblock.wands.WandCooldownManager;

public class CooldownDecreaseTask implements Runnable {

    private final WandCooldownManager cooldownManager = WandCooldownManager.getInstance();

    @Override
    public void run() {
        for (WandCooldownManager.CooldownEntry cooldown : new HashSet<>(cooldownManager.getCooldowns())) {
            Player p = cooldown.getPlayer();
            Wand w = cooldown.getWand();
            // An entry at 1 becomes 0 here and is removed rather than stored.
            int cooldownTime = cooldown.getSeconds() - 1;
            WandCooldownManager.CooldownEntry replaceCooldown = new WandCooldownManager.CooldownEntry(p, w, cooldownTime);
            if (cooldownTime <= 0) {
                cooldownManager.removeCooldown(p, w);
            } else {
                cooldownManager.updateCooldown(replaceCooldown);
            }
        }
    }
}
