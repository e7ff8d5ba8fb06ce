/*
 * Reacts to clicks made with an item in hand and treats the item as a wand when its material and
 * display name both match a registered wand. For a match it checks the player's cooldown and runs
 * the wand. Unless the wand cancels itself, it then lowers the remaining use count and writes the
 * updated item back into the hand that clicked. The count lives in a custom integer tag on servers
 * that support version 13 and in a lore line on older ones, so getUsesLeft and
 * getWandWithUpdatedUses must agree on the storage for a count to carry over between clicks.
 */
package org.talvatec.superluckyblock.listeners.wands;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.tags.CustomItemTagContainer;
import org.bukkit.inventory.meta.tags.ItemTagType;
import org.talvatec.superluckyblock.SuperLuckyBlock;
import org.talvatec.superluckyblock.configs.ConfigCache;
import org.talvatec.superluckyblock.lib.xmaterial.XMaterial;
import org.talvatec.superluckyblock.utils.ChatUtil;
import org.talvatec.superluckyblock.utils.MaterialUtil;
import org.talvatec.superluckyblock.wands.Wand;
import org.talvatec.superluckyblock.wands.WandCooldownManager;
import org.talvatec.superluckyblock.wands.WandManager;

public class WandUseListener implements Listener {
    private final ConfigCache configCache = ConfigCache.getInstance();
    private final FileConfiguration messagesConfig = configCache.getMessagesConfig();

    private final WandManager wandManager = WandManager.getInstance();
    private final WandCooldownManager cooldownManager = WandCooldownManager.getInstance();

    @EventHandler
    public void onClick(PlayerInteractEvent e) {
        final Action action = e.getAction();
        // Only the four click kinds pass; physical actions such as stepping on pressure plates are
        // ignored.
        if (!isActionClick(action))
            return;

        final Set<Wand> wands = wandManager.getWands();
        final ItemStack item = e.getItem();
        if (item == null || item.getType().equals(MaterialUtil.getMaterial("AIR")))
            return;

        // Every registered wand is tried, so an item that matches more than one wand triggers each
        // of them in the set's iteration order.
        for (Wand wand : wands) {
            handleWand(e, wand);
        }
    }

    private void handleWand(PlayerInteractEvent e, Wand wand) {
        final ItemStack item = e.getItem();
        final String itemName = item.getItemMeta().getDisplayName();
        final Material itemMaterial = item.getType();
        if (!wand.getItem().getType().equals(itemMaterial))
            return;

        if (!wand.getDisplayName().equals(itemName))
            return;

        final Player player = e.getPlayer();
        final Location location = player.getLocation();
        final int timeLeft = cooldownManager.getCooldown(player, wand);

        // A positive value means the wand is still cooling down for this player; the value is put
        // in place of %time% in the message and the click ends there.
        if (timeLeft > 0) {
            ChatUtil.sendMessage(player, messagesConfig.getString("Messages.WandOnCooldown").replace("%time%", Integer.toString(timeLeft)));
            return;
        }

        wand.onUse(player, location);

        // A wand that cancels itself during onUse uses up nothing, starts no cooldown and leaves
        // the event uncancelled.
        if (wand.isCancelled())
            return;

        // A fresh wand with no stored count falls back to wand.getUses(), so a 5-use wand stores 4
        // after its first click.
        final int newUsesLeft = getUsesLeft(item, wand) - 1;
        // On the last use the hand that used the wand is cleared rather than storing a count of
        // zero, and the click does nothing else.
        if (newUsesLeft == 0) {
            e.setCancelled(true);
            player.getInventory().setItem(e.getHand(),
                    new ItemStack(MaterialUtil.getMaterial("AIR")));
            return;
        }

        final ItemStack newWand = getWandWithUpdatedUses(item, wand, newUsesLeft);
        // Cancelling stops the click's normal effect, such as placing the held block, before the
        // item in that hand is replaced with the updated copy.
        e.setCancelled(true);
        cooldownManager.addCooldown(player, wand);
        player.getInventory().setItem(e.getHand(), newWand);
    }

    private boolean isActionClick(Action action) {
        return action.equals(Action.LEFT_CLICK_AIR) ||
                action.equals(Action.RIGHT_CLICK_AIR) ||
                action.equals(Action.LEFT_CLICK_BLOCK) ||
                action.equals(Action.RIGHT_CLICK_BLOCK);
    }

    /**
     * Returns the stored remaining uses, or the wand's configured total when none is stored. The
     * tag key includes the wand name, so for a wand named Fire it is SLB-Wand-Fire-Uses and
     * different wands keep separate counts.
     */
    public int getUsesLeft(ItemStack item, Wand wand) {
        if (XMaterial.supports(13)) {
            NamespacedKey key = new NamespacedKey(SuperLuckyBlock.getInstance(), "SLB-Wand-" + wand.getName() + "-Uses");
            CustomItemTagContainer tagContainer = item.getItemMeta().getCustomTagContainer();
            if (tagContainer.hasCustomTag(key, ItemTagType.INTEGER)) {
                return tagContainer.getCustomTag(key, ItemTagType.INTEGER);
            } else {
                return wand.getUses();
            }
        }

        // Older versions keep the remaining uses in the lore
        final List<String> lore = item.getItemMeta().getLore();

        if (lore == null)
            return wand.getUses();

        // Only the first lore line with the uses prefix counts; each line is lowercased first, so
        // the capitalised Uses left line written below still matches.
        for (String s : lore) {
            if (!s.toLowerCase().startsWith(ChatUtil.colorText("&8uses left: ")))
                continue;

            String[] split = s.split(": ");

            // For Uses left: 3 the split gives two parts and returns 3; a line containing a second
            // colon-space separator returns 0, and a non-numeric tail makes parseInt throw
            // NumberFormatException.
            if (split.length == 2)
                return Integer.parseInt(split[1]);
            else
                return 0;
        }
        return wand.getUses();
    }

    /**
     * Writes newUses into the same storage getUsesLeft reads and returns the very ItemStack it was
     * given, now changed; setItemMeta is needed because the meta is edited as a separate object.
     */
    public ItemStack getWandWithUpdatedUses(ItemStack item, Wand wand, int newUses) {
        if (XMaterial.supports(13)) {
            NamespacedKey key = new NamespacedKey(SuperLuckyBlock.getInstance(), "SLB-Wand-" + wand.getName() + "-Uses");
            ItemMeta itemMeta = item.getItemMeta();
            CustomItemTagContainer tagContainer = itemMeta.getCustomTagContainer();
            tagContainer.setCustomTag(key, ItemTagType.INTEGER, newUses);
            item.setItemMeta(itemMeta);
        } else {
            ItemMeta itemMeta = item.getItemMeta();
            final List<String> lore = itemMeta.getLore();
            if (lore == null) {
                itemMeta.setLore(Collections.singletonList(ChatUtil.colorText("&8Uses left: " + newUses)));
            } else {
                // Any earlier uses line is removed and the new one is put first, so exactly one
                // uses line remains.
                lore.removeIf(s -> s.toLowerCase().startsWith(ChatUtil.colorText("&8uses left: ")));
                lore.add(0, ChatUtil.colorText("&8Uses left: " + newUses));
                itemMeta.setLore(lore);
            }
            item.setItemMeta(itemMeta);
        }
        return item;
    }
}
