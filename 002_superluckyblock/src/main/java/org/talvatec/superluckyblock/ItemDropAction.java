/*
 * Surprise that drops one item stack at the given location in the player's world; its material is
 * fixed by a constant and its amount is read from the config under getConfigPath().
 */
package org.talvatec.superluckyblock;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class ItemDropAction extends AbstractSurprise {

    public ItemDropAction(String fileName) {
        super(fileName);
    }

    @Override
    public void execute(Player player, Location loc) {
        World w = player.getWorld();

        int count =
                getConfig()
                        .getInt(
                                getConfigPath() + LuckyblockBreakListener.decryptString(""));

        // The whole count goes into one ItemStack, e.g. an amount of 5 drops a single stack of 5.
        w.dropItemNaturally(
                loc,
                new ItemStack(
                        MaterialUtil.parseMaterial(
                                LuckyblockBreakListener.decryptString("")),
                        count));
    }

    @Override
    public String getConfigPath() {
        return LuckyblockBreakListener.decryptString("");
    }
}
