/*
 * Scatters configured amounts of seven mineral items around the block location, reading one count
 * per mineral from keys under the Minerals config path. Each item is dropped alone at its own
 * random spot, so an EmeraldAmount of 5 gives five single emeralds, each at a different offset.
 * The loops run in a fixed order, from emerald to coal, and they share only the world and the
 * location.
 */
package org.talvatec.superluckyblock.surprises.premade.items;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;
import org.talvatec.superluckyblock.utils.CalculationUtil;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public class MineralsSurprise extends SurpriseImpl {

    public MineralsSurprise(final String luckyblockName) {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath() {
        return "Surprises.Minerals";
    }

    @Override
    public void execute(final Player player, Location location) {
        final World world = player.getWorld();

        // Every amount is read before any item drops, and a count of zero or less skips that
        // mineral's loop entirely.
        int emeraldAmt = this.getLuckyBlockConfig().getInt(this.getConfigPath() + ".EmeraldAmount");
        int diamondAmt = this.getLuckyBlockConfig().getInt(this.getConfigPath() + ".DiamondAmount");
        int goldAmt    = this.getLuckyBlockConfig().getInt(this.getConfigPath() + ".GoldAmount");
        int ironAmt    = this.getLuckyBlockConfig().getInt(this.getConfigPath() + ".IronAmount");
        int redstoneAmt= this.getLuckyBlockConfig().getInt(this.getConfigPath() + ".RedstoneAmount");
        int lapisAmt   = this.getLuckyBlockConfig().getInt(this.getConfigPath() + ".LapisAmount");
        int coalAmt    = this.getLuckyBlockConfig().getInt(this.getConfigPath() + ".CoalAmount");

        /* Emeralds */
        for(int i = 0; i < emeraldAmt; i++) {
            // Location.add changes the object it is called on, so the clone keeps each drop offset
            // from the original spot instead of adding on the offsets of earlier drops. X and z
            // each get a random offset between -3 and 3 while y stays the same; a 2 and a -1, for
            // example, move the drop two blocks along x and one block back along z.
            world.dropItemNaturally(
                    location.clone().add(CalculationUtil.getRandomInt(-3, 3), 0, CalculationUtil.getRandomInt(-3, 3)),
                    new ItemStack(MaterialUtil.getMaterial("EMERALD")));
        }

        /* Diamonds */
        for(int i = 0; i < diamondAmt; i++) {
            world.dropItemNaturally(
                    location.clone().add(CalculationUtil.getRandomInt(-3, 3), 0, CalculationUtil.getRandomInt(-3, 3)),
                    new ItemStack(MaterialUtil.getMaterial("DIAMOND")));
        }

        /* Gold */
        for(int i = 0; i < goldAmt; i++) {
            world.dropItemNaturally(
                    location.clone().add(CalculationUtil.getRandomInt(-3, 3), 0, CalculationUtil.getRandomInt(-3, 3)),
                    new ItemStack(MaterialUtil.getMaterial("GOLD_INGOT")));
        }

        /* Iron */
        for(int i = 0; i < ironAmt; i++) {
            world.dropItemNaturally(
                    location.clone().add(CalculationUtil.getRandomInt(-3, 3), 0, CalculationUtil.getRandomInt(-3, 3)),
                    new ItemStack(MaterialUtil.getMaterial("IRON_INGOT")));
        }

        /* Redstone */
        for(int i = 0; i < redstoneAmt; i++) {
            // Redstone and the remaining minerals follow the same pattern, one item per pass with
            // a fresh random offset each time.
            world.dropItemNaturally(
                    location.clone().add(CalculationUtil.getRandomInt(-3, 3), 0, CalculationUtil.getRandomInt(-3, 3)),
                    new ItemStack(MaterialUtil.getMaterial("REDSTONE")));
        }

        /* Lapis */
        for(int i = 0; i < lapisAmt; i++) {
            world.dropItemNaturally(
                    location.clone().add(CalculationUtil.getRandomInt(-3, 3), 0, CalculationUtil.getRandomInt(-3, 3)),
                    new ItemStack(MaterialUtil.getMaterial("LAPIS_LAZULI")));
        }

        /* Coal */
        for(int i = 0; i < coalAmt; i++) {
            world.dropItemNaturally(
                    location.clone().add(CalculationUtil.getRandomInt(-3, 3), 0, CalculationUtil.getRandomInt(-3, 3)),
                    new ItemStack(MaterialUtil.getMaterial("COAL")));
        }
    }
}
