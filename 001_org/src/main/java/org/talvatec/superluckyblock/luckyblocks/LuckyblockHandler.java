/*
 * Answers two questions for one lucky block: whether a world is excluded, matching its name
 * without regard to case, and whether a player may use the block, which is always true while the
 * block's permission setting is off.
 */
package org.talvatec.superluckyblock.luckyblocks;

import java.util.List;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;

public class LuckyblockHandler {
    private final Luckyblock luckyblock;

    public LuckyblockHandler(Luckyblock luckyblock) {
        this.luckyblock = luckyblock;
    }

    public boolean isWorldDisabled(World world) {
        final List<String> disabledWorlds = luckyblock.getDisabledWorlds();

        for (String disabledWorld : disabledWorlds) {
            if (world.getName().equalsIgnoreCase(disabledWorld))
                return true;
        }
        return false;
    }

    public boolean doesPlayerHavePermission(Player player) {
        if (!luckyblock.isPermissionEnabled())
            return true;

        return player.hasPermission(luckyblock.getPermission());
    }
}
