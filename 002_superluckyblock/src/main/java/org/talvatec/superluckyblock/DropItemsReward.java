/*
 * Drops two batches of items at the location. The first batch uses one fixed material and a
 * configured count. In the second batch, also counted from config, each item is a random pick
 * among four materials. Items go into the player's world at the given location.
 */
package org.talvatec.superluckyblock;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class DropItemsReward extends AbstractSurprise {
    @Override
    public String getConfigPath() {
        return PathDecoder.decode("");
    }

    @Override
    public void execute(Player player, Location location) {
        // The world comes from the player, not from the location.
        World world = player.getWorld();
        int numItems1 = getConfig().getInt(getConfigPath() + PathDecoder.decode(""));

        int numItems2 = getConfig().getInt(getConfigPath() + PathDecoder.decode(""));

        int i = 0;

        // A count of zero or less from config drops nothing in that batch.
        while (i < numItems1) {
            ItemStack stack = new ItemStack(MaterialUtil.parseMaterial(PathDecoder.decode("")));

            world.dropItemNaturally(location, stack);
            i++;
        }
        i = 0;
        while (i < numItems2) {
            ItemStack itemStack = new ItemStack(MaterialUtil.parseMaterial(PathDecoder.decode("")));
            // Case 4 falls through to the default break after setting its stack; any other result
            // keeps the stack built just above.
            switch (RandomUtil.randomInt(1, 4)) {
                case 1:
                    itemStack = new ItemStack(MaterialUtil.parseMaterial(PathDecoder.decode("")));
                    break;
                case 2:
                    itemStack = new ItemStack(MaterialUtil.parseMaterial(PathDecoder.decode("")));
                    break;
                case 3:
                    itemStack = new ItemStack(MaterialUtil.parseMaterial(PathDecoder.decode("")));
                    break;
                case 4:
                    itemStack = new ItemStack(MaterialUtil.parseMaterial(PathDecoder.decode("")));
                default:
                    break;
            }

            world.dropItemNaturally(location, itemStack);
            i++;
        }
    }

    public DropItemsReward(String configPath) {
        super(configPath);
    }
}
