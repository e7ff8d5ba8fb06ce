/*
 * Drops a configured number of minecarts and a configured number of rails at the block location,
 * reading both counts from the lucky block config under the path getConfigPath returns. Each
 * rail's material is picked on its own from four rail materials, so one opening can give a mix.
 * The player argument only supplies the world, and every item falls at the given location.
 */
package org.talvatec.superluckyblock.surprises.premade.items;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;
import org.talvatec.superluckyblock.utils.CalculationUtil;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public class MinecartSurprise extends SurpriseImpl {

    public MinecartSurprise(final String luckyblockName) {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath() {
        return "Surprises.Minecart";
    }

    @Override
    public void execute(final Player player, Location location) {
        final World world = player.getWorld();

        // Both counts are read once before the loops run, and a count of zero or less makes its
        // loop drop nothing.
        int minecartAmt = this.getLuckyBlockConfig().getInt(this.getConfigPath() + ".MinecartAmount");
        int railAmt     = this.getLuckyBlockConfig().getInt(this.getConfigPath() + ".RailAmount");

        /* Minecarts */
        for(int i = 0; i < minecartAmt; i++) {
            world.dropItemNaturally(location, new ItemStack(MaterialUtil.getMaterial("MINECART")));
        }

        /* Rails */
        for(int j = 0; j < railAmt; j++) {
            int key = CalculationUtil.getRandomInt(1, 4);
            // The rail starts as a plain rail, so a key outside the four cases still drops a plain
            // rail.
            ItemStack rail = new ItemStack(MaterialUtil.getMaterial("RAIL"));

            switch(key) {
                case 1:
                    rail = new ItemStack(MaterialUtil.getMaterial("RAIL"));
                    break;
                case 2:
                    rail = new ItemStack(MaterialUtil.getMaterial("ACTIVATOR_RAIL"));
                    break;
                case 3:
                    rail = new ItemStack(MaterialUtil.getMaterial("DETECTOR_RAIL"));
                    break;
                case 4:
                    rail = new ItemStack(MaterialUtil.getMaterial("POWERED_RAIL"));
                    break;
            }

            world.dropItemNaturally(location, rail);
        }
    }
}
