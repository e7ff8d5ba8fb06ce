/*
 * Turns the block at the given location into a chest and fills it with a random number of items
 * drawn from the Items list of this surprise's config. Each entry is a material name and a count
 * split by a colon, such as DIAMOND:3. A valid entry is placed in a random slot not used before,
 * and one copy of it is then removed from the list.
 */
package org.talvatec.superluckyblock.surprises.premade.other;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;
import org.talvatec.superluckyblock.utils.CalculationUtil;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public class LuckyChestSurprise extends SurpriseImpl {

    public LuckyChestSurprise(String luckyblockName) {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath() {
        return "Surprises.LuckyChest";
    }

    @Override
    public void execute(Player player, Location location) {
        // The number of turns is drawn from the MinItems and MaxItems bounds of the config.
        int itemAmount = CalculationUtil.getRandomInt(getLuckyBlockConfig().getInt(getConfigPath() + ".MinItems"), getLuckyBlockConfig().getInt(getConfigPath() + ".MaxItems"));
        // Holds every filled slot and is handed to getRandomUniqueInt when the next slot is
        // picked.
        List<Integer> usedSlots = new ArrayList<>();
        List<String> items = getLuckyBlockConfig().getStringList(getConfigPath() + ".Items");
        Block block = location.getBlock();
        block.setType(Material.getMaterial("CHEST"));
        // The cast holds only because the block was set to a chest just above.
        Chest chest = (Chest) block.getState();
        Inventory inv = chest.getBlockInventory();
        // An entry with an unknown material or a non-integer count uses up a turn without placing
        // anything, and filling stops once every entry is placed, so the chest can hold fewer
        // items than itemAmount.
        for (int i = 0; i < itemAmount && !items.isEmpty(); i++) {
            String currentItem = items.get(CalculationUtil.getRandomInt(0, items.size() - 1));
            // An entry must contain a colon; with none, itemParts has one element and reading
            // itemParts[1] throws ArrayIndexOutOfBoundsException. Parts after a second colon are
            // ignored.
            String[] itemParts = currentItem.split(":");
            if (MaterialUtil.isMaterialNameValid(itemParts[0]) && CalculationUtil.isInteger(itemParts[1])) {
                Material material = MaterialUtil.getMaterial(itemParts[0]);
                int count = Integer.parseInt(itemParts[1]);
                ItemStack itemStack = new ItemStack(material, count);
                int slot = CalculationUtil.getRandomUniqueInt(0, inv.getSize() - 1, usedSlots);
                usedSlots.add(slot);
                inv.setItem(slot, itemStack);
                items.remove(currentItem);
            }
        }
    }
}
