package org.talvatec.superluckyblock.gui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.Material;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.galranex.canvas.slot.Slot;
import org.galranex.canvas.type.ChestMenu;
import org.talvatec.superluckyblock.SuperLuckyBlock;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.configs.ConfigCache;
import org.talvatec.superluckyblock.utils.ChatUtil;
import org.talvatec.superluckyblock.utils.MaterialUtil;

/**
 * Shop menu for one luckyblock. It buys 1, 32 or 64 in slots 28 to 30 and sells the same amounts
 * in slots 32 to 34.
 */
public class ShopGui
{
    private final Luckyblock luckyblock;

    /**
     * Set by buildGui. The click handlers read this field when clicked, not when created, so it
     * must be set before any click is handled.
     */
    private Economy economy;

    public ShopGui(Luckyblock luckyblock)
    {
        this.luckyblock = luckyblock;
    }

    /**
     * Builds the GUI for the defined Luckyblock.
     * @return the GUI.
     */
    private ChestMenu buildGui()
    {
        FileConfiguration config = ConfigCache.getInstance().getSettingsConfig();
        // Colors are applied before the placeholder is replaced, so color codes inside the
        // luckyblock file name are left as written.
        String title = ChatUtil.colorText(config.getString("Settings.Shop.Title"))
                .replace("%luckyblock%", luckyblock.getFileNameWithoutExtension());

        // Five rows of nine give slots 0 to 44. Slot 4 is the middle of the top row, and 28 to 30
        // and 32 to 34 lie in the fourth row (27 to 35), with 31 left empty between them.
        ChestMenu menu = ChestMenu.builder(5)
                .title(title)
                .redraw(true)
                .build();

        // Fetched on every build, so each opened menu uses the economy current at that moment.
        economy = SuperLuckyBlock.getEconomy();

        int buyPrice = luckyblock.getBuyPrice();
        int sellPrice = luckyblock.getSellPrice();
        Material buyMaterial = MaterialUtil.getMaterial(config.getString("Settings.Shop.BuyItem.Material"));
        String buyName = config.getString("Settings.Shop.BuyItem.Name");
        Material sellMaterial = MaterialUtil.getMaterial(config.getString("Settings.Shop.SellItem.Material"));
        String sellName = config.getString("Settings.Shop.SellItem.Name");

        menu.getSlot(4).setItem(luckyblock.getLuckyBlockItem());

        menu.getSlot(28).setItem(createMenuItemStack(buyMaterial, 1,
                ChatUtil.colorText(buyName.replace("%amount%", "1").replace("%price%",
                        Integer.toString(buyPrice)))));
        menu.getSlot(28).setClickHandler(getBuyClickHandler(luckyblock, 1, buyPrice));

        menu.getSlot(29).setItem(createMenuItemStack(buyMaterial, 32,
                ChatUtil.colorText(buyName.replace("%amount%", "32").replace("%price%",
                        Integer.toString(buyPrice * 32)))));
        menu.getSlot(29).setClickHandler(getBuyClickHandler(luckyblock, 32, buyPrice * 32));

        menu.getSlot(30).setItem(createMenuItemStack(buyMaterial, 64,
                ChatUtil.colorText(buyName.replace("%amount%", "64").replace("%price%",
                        Integer.toString(buyPrice * 64)))));
        menu.getSlot(30).setClickHandler(getBuyClickHandler(luckyblock, 64, buyPrice * 64));

        menu.getSlot(32).setItem(createMenuItemStack(sellMaterial, 1,
                ChatUtil.colorText(sellName.replace("%amount%", "1").replace("%price%",
                        Integer.toString(sellPrice)))));
        menu.getSlot(32).setClickHandler(getSellClickHandler(luckyblock, 1, sellPrice));

        menu.getSlot(33).setItem(createMenuItemStack(sellMaterial, 32,
                ChatUtil.colorText(sellName.replace("%amount%", "32").replace("%price%",
                        Integer.toString(sellPrice * 32)))));
        menu.getSlot(33).setClickHandler(getSellClickHandler(luckyblock, 32, sellPrice * 32));

        menu.getSlot(34).setItem(createMenuItemStack(sellMaterial, 64,
                ChatUtil.colorText(sellName.replace("%amount%", "64").replace("%price%",
                        Integer.toString(sellPrice * 64)))));
        menu.getSlot(34).setClickHandler(getSellClickHandler(luckyblock, 64, sellPrice * 64));

        return menu;
    }

    /**
     * Returns the click handler for when the sell button is pressed.
     * @param luckyblock the luckyblock object.
     * @param amount the amount to sell.
     * @param price the price of the sell.
     * @return the click handler.
     */
    public Slot.ClickHandler getSellClickHandler(Luckyblock luckyblock, int amount, int price)
    {
        return (player, click) ->
        {
            // Items are taken before the money is paid. If the deposit fails they are given back,
            // so the player keeps either the items or the money.
            if (luckyblock.takeFromPlayer(player, amount))
            {
                if (economy.depositPlayer(player, price).transactionSuccess())
                {
                    ChatUtil.sendMessageFromConfig(player, "Messages.Sold",
                            Collections.singletonMap("%amount%", Integer.toString(amount)));
                }
                else
                {
                    luckyblock.giveToPlayer(player, amount);
                    ChatUtil.sendMessageFromConfig(player, "Messages.CantSell");
                }
            }
            else
            {
                ChatUtil.sendMessageFromConfig(player, "Messages.CantSell");
            }
        };
    }

    /**
     * Handles what happens when the buy button is pressed.
     * @param luckyblock the luckyblock object.
     * @param amount the amount to buy.
     * @param price the price of the buy.
     * @return the click handler.
     */
    public Slot.ClickHandler getBuyClickHandler(Luckyblock luckyblock, int amount, int price)
    {
        return (player, click) ->
        {
            // The balance is checked first. Items are given only after the withdrawal reports
            // success.
            if (economy.getBalance(player) >= price)
            {
                if (economy.withdrawPlayer(player, price).transactionSuccess())
                {
                    ChatUtil.sendMessageFromConfig(player, "Messages.Bought",
                            Collections.singletonMap("%amount%", Integer.toString(amount)));
                    luckyblock.giveToPlayer(player, amount);
                }
                else
                {
                    ChatUtil.sendMessageFromConfig(player, "Messages.CantAfford");
                }
            }
            else
            {
                ChatUtil.sendMessageFromConfig(player, "Messages.CantAfford");
            }
        };
    }

    /**
     * Opens the Luckyblock Shop GUI for the Luckyblock object specified.
     * @param player the player to open the GUI for.
     */
    public void openShopMenu(Player player)
    {
        // The menu is rebuilt on every open, so changes to the config and to prices show the next
        // time it is opened.
        buildGui().open(player);
    }

    /**
     * Creates a menu item without lore.
     * @param mat the material of the item.
     * @param amt the amount of the item in an item stack.
     * @param name the name of the display item.
     * @return the created item.
     */
    private ItemStack createMenuItemStack(Material mat, int amt, String name)
    {
        return createMenuItemStack(mat, amt, name, new ArrayList<>());
    }

    /**
     * Creates a menu item with completely-custom properties.
     * @param mat the material of the item.
     * @param amt the amount of the item in an item stack.
     * @param name the name of the display item.
     * @param lore the lore of the item.
     * @return the created item.
     */
    private ItemStack createMenuItemStack(Material mat, int amt, String name, List<String> lore)
    {
        // amt is the stack size shown on the button, which is how 1, 32 and 64 are told apart.
        ItemStack item = new ItemStack(mat, amt);
        ItemMeta meta = item.getItemMeta();

        // Colors the given list in place, so the list must be mutable and the caller's list is
        // changed.
        lore.replaceAll(ChatUtil::colorText);

        meta.setDisplayName(ChatUtil.colorText(name));
        meta.setLore(lore);
        item.setItemMeta(meta);

        return item;
    }
}
