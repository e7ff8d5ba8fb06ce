/*
 * Builds and opens a five-row chest menu for buying and selling one luckyblock through the Vault
 * Economy. buildMenu reads titles, materials and labels from the shop config on every call and
 * fetches the economy. It then places the luckyblock item in the top centre, and fills buy slots
 * 28 to 30 and sell slots 32 to 34 for 1, 32 and 64 items. Each slot gets a ClickAction closure
 * that captures its amount and total price. The closures read the economy field at click time, so
 * they rely on buildMenu having assigned it first, which open always does.
 */
package org.talvatec.superluckyblock;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;

public class LuckyblockShop {
    private final Luckyblock luckyblock;
    /**
     * Assigned in buildMenu. The click closures read this field when a slot is clicked, not when
     * the closure is created.
     */
    private Economy economy;
    
    public static boolean enabled = false;
    
    /**
     * Selling removes the items first and pays afterwards. If takeFromPlayer returns false, no
     * deposit is attempted.
     */
    public ClickAction createSellAction(Luckyblock luckyblock, int amount, int price) {
        return (player, clickType) -> {
            // Check if player has enough lucky blocks to sell
            if (luckyblock.takeFromPlayer(player, amount)) {
                if (economy.depositPlayer(player, price).transactionSuccess()) {
                    String successMsg = StringCipher.decrypt("");
                    Messages.sendWithReplacements(player, successMsg, Collections.singletonMap(StringCipher.decrypt(""), Integer.toString(amount)));
                } else {
                    // The deposit failed, so the amount just taken is given back, and the player
                    // is not left with neither items nor money.
                    luckyblock.giveToPlayer(player, amount);
                    String errorMsg = StringCipher.decrypt("");
                    Messages.sendLocalized(player, errorMsg);
                }
            } else {
                String notEnoughMsg = StringCipher.decrypt("");
                Messages.sendLocalized(player, notEnoughMsg);
            }
        };
    }    private ItemStack createItem(Material material, int amount, String displayName) {
        // Passes a new mutable list because the four-argument version rewrites the lore list in
        // place.
        return createItem(material, amount, displayName, new ArrayList<>());
    }

    public LuckyblockShop(Luckyblock luckyblock) {
        this.luckyblock = luckyblock;
    }

    /**
     * Buying checks the balance first, then withdraws, and hands out items only after a successful
     * withdrawal. A failed withdrawal gives nothing.
     */
    public ClickAction createBuyAction(Luckyblock luckyblock, int amount, int price) {
        return (player, clickType) -> {
            if (economy.getBalance(player) >= price) {
                if (economy.withdrawPlayer(player, price).transactionSuccess()) {
                    // Shop buy-success message
                    String successMsg = StringCipher.decrypt("");
                    Messages.sendWithReplacements(player, successMsg, Collections.singletonMap(StringCipher.decrypt(""), Integer.toString(amount)));
                    luckyblock.giveToPlayer(player, amount);
                } else {
                    // Shop buy-fail message
                    String errorMsg = StringCipher.decrypt("");
                    Messages.sendLocalized(player, errorMsg);
                }
            } else {
                // Shop not enough money message
                String notEnoughMsg = StringCipher.decrypt("");
                Messages.sendLocalized(player, notEnoughMsg);
            }
        };
    }

    private ItemStack createItem(Material material, int size, String displayName, List<String> lore) {
        ItemStack item = new ItemStack(material, size);
        ItemMeta meta = item.getItemMeta();
        // Colours each lore line in place, which changes the caller's list, so the list passed in
        // must be mutable.
        lore.replaceAll(Messages::colorize);
        meta.setDisplayName(Messages.colorize(displayName));
        meta.setLore(lore);
        item.setItemMeta(meta);
        return item;
    }

    private ChestSizeType buildMenu() {
        FileConfiguration shopConfig = ConfigManager.get().getConfig();
        // The config title is coloured, then a placeholder in it is replaced with the luckyblock's
        // file name without its extension.
        String title = Messages.colorize(shopConfig.getString(StringCipher.decrypt(""))).replace(StringCipher.decrypt(""), luckyblock.getFileNameWithoutExtension());

        // Five rows give slots 0 to 44. Slot 4 is the middle of the top row, and slots 28 to 34
        // sit in the fourth row with slot 31 left empty between the buy and sell groups.
        ChestSizeType menu = ChestSizeType.ofRows(5)
                .title(title)
                .setCancellable(true)
                .build();

        // Fetched on each build, so a reopened menu always uses the current economy provider.
        economy = SuperLuckyBlock.getEconomy();

        int buyprice = luckyblock.getBuyPrice();
        int sellprice = luckyblock.getSellPrice();
        Material buyMaterial = MaterialUtil.parseMaterial(shopConfig.getString(StringCipher.decrypt("")));
        String buyName = shopConfig.getString(StringCipher.decrypt(""));
        Material sellMaterial = MaterialUtil.parseMaterial(shopConfig.getString(StringCipher.decrypt("")));
        String sellName = shopConfig.getString(StringCipher.decrypt(""));

        menu.slot(4).setItem(luckyblock.getLuckyBlockItem());//display lb in center

        // buy actions
        // Buy 1
        int buyAmount1 = 1;
        int buyPrice1 = buyprice;
        // The label template gets two placeholders replaced, the second one with this slot's total
        // price.
        menu.slot(28).setItem(createItem(buyMaterial, buyAmount1, Messages.colorize(buyName
                .replace(StringCipher.decrypt(""), StringCipher.decrypt(""))
                .replace(StringCipher.decrypt(""), buyPrice1 + ""))));
        menu.slot(28).setAction(createBuyAction(luckyblock, buyAmount1, buyPrice1));
        // Buy 32
        int buyAmount32 = 32;
        // Totals scale with the stack size: a unit buy price of 10 gives 320 here and 640 for 64.
        int buyPrice32 = buyprice * buyAmount32;
        menu.slot(29).setItem(createItem(buyMaterial, buyAmount32, Messages.colorize(buyName
                .replace(StringCipher.decrypt(""), StringCipher.decrypt(""))
                .replace(StringCipher.decrypt(""), buyPrice32 + ""))));
        menu.slot(29).setAction(createBuyAction(luckyblock, buyAmount32, buyPrice32));
        // Buy 64
        int buyAmount64 = 64;
        int buyPrice64 = buyprice * buyAmount64;
        menu.slot(30).setItem(createItem(buyMaterial, buyAmount64, Messages.colorize(buyName
                .replace(StringCipher.decrypt(""), StringCipher.decrypt(""))
                .replace(StringCipher.decrypt(""), buyPrice64 + ""))));
        menu.slot(30).setAction(createBuyAction(luckyblock, buyAmount64, buyPrice64));

        // sell actions
        // Sell 1
        int sellAmount1 = 1;
        int sellPrice1 = sellprice;
        menu.slot(32).setItem(createItem(sellMaterial, sellAmount1, Messages.colorize(sellName
                .replace(StringCipher.decrypt(""), StringCipher.decrypt(""))
                .replace(StringCipher.decrypt(""), sellPrice1 + ""))));
        menu.slot(32).setAction(createSellAction(luckyblock, sellAmount1, sellPrice1));
        // Sell 32
        int sellAmount32 = 32;
        int sellPrice32 = sellprice * sellAmount32;
        menu.slot(33).setItem(createItem(sellMaterial, sellAmount32, Messages.colorize(sellName
                .replace(StringCipher.decrypt(""), StringCipher.decrypt(""))
                .replace(StringCipher.decrypt(""), sellPrice32 + ""))));
        menu.slot(33).setAction(createSellAction(luckyblock, sellAmount32, sellPrice32));
        // Sell 64
        int sellAmount64 = 64;
        // Sell totals follow the same rule: a unit sell price of 5 gives 320 for 64 items.
        int sellPrice64 = sellprice * sellAmount64;
        menu.slot(34).setItem(createItem(sellMaterial, sellAmount64, Messages.colorize(sellName
                .replace(StringCipher.decrypt(""), StringCipher.decrypt(""))
                .replace(StringCipher.decrypt(""), sellPrice64 + ""))));
        menu.slot(34).setAction(createSellAction(luckyblock, sellAmount64, sellPrice64));

        return menu;
    }


    /**
     * A fresh menu is built for each open, so config edits and price changes show up the next time
     * a player opens it.
     */
    public void open(Player p) {
        ChestSizeType menu = buildMenu();
        menu.open(p);
    }
    public static String empty() {
        return "";
    }
}
