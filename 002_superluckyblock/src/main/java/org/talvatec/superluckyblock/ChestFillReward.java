/*
 * Places a chest at the location and puts a random number of items, between two configured bounds,
 * into random distinct slots. Item entries come from a configured string list. Each entry is split
 * into a material name and a count, and only entries whose two parts are valid are placed. The
 * block state is cast to Chest, so the configured block material must give a chest state.
 */
package org.talvatec.superluckyblock;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class ChestFillReward extends AbstractSurprise {

	@Override
	public void execute(Player player, Location location) {
		int minItems = getConfig().getInt(getConfigPath() + PathDecoder.decode(""));
		int maxItems = getConfig().getInt(getConfigPath() + PathDecoder.decode(""));
		int numItems = RandomUtil.randomInt(minItems, maxItems);

		List<Integer> usedSlots = new ArrayList<>();
		List<String> itemTypesLeft = getConfig().getStringList(getConfigPath() + PathDecoder.decode(""));
		Block block;
		(block = location.getBlock()).setType(Material.getMaterial(PathDecoder.decode("")));
		Inventory inventory = ((Chest) block.getState()).getBlockInventory();

		// The counter counts attempts, not placed items: an invalid entry uses up an attempt,
		// stays in the list and may be picked again.
		int n = 0;
		while (n < numItems && !itemTypesLeft.isEmpty()) {
			String itemName;
			String[] split = (itemName = itemTypesLeft.get(RandomUtil.randomInt(0, itemTypesLeft.size() - 1))).split(PathDecoder.decode(""));

			if (MaterialUtil.isMaterialName(split[0]) && RandomUtil.isInteger(split[1])) {
				ItemStack itemStack = new ItemStack(MaterialUtil.parseMaterial(split[0]), Integer.parseInt(split[1]));

				// Excluding used slots keeps a later item from overwriting an earlier one.
				int randomSlot = RandomUtil.randomIntExcluding(0, inventory.getSize() - 1, usedSlots);
				usedSlots.add(randomSlot);
				inventory.setItem(randomSlot, itemStack);
				// Removes the first equal string, so an entry is not picked again unless the list
				// holds duplicates of it.
				itemTypesLeft.remove(itemName);
			}
			n++;
		}
	}

	@Override
	public String getConfigPath() {
		return PathDecoder.decode("");
	}

	public ChestFillReward(String configPath) {
		super(configPath);
	}
}
