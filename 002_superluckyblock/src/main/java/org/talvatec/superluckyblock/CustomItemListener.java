/*
 * Reacts to player clicks by finding registered custom items that match the held item on both
 * material and display name. For each match it runs the item's use action once the player's
 * cooldown has expired. It then decrements a per-item use count stored as an integer tag on the
 * stack, or replaces the stack when the last use is spent. Cooldowns come from the shared
 * CooldownManager, and the cooldown message comes from the shared configuration.
 */
package org.talvatec.superluckyblock;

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

public class CustomItemListener implements Listener {
    private final ConfigManager settings = ConfigManager.getInstance();

    private final FileConfiguration config = settings.getConfig();
    private final SurpriseRegistry itemRegistry = SurpriseRegistry.getInstance();
    private final CooldownManager usageTracker = CooldownManager.getInstance();

    /**
     * All four left and right click variants on air or a block count; any other action, such as a
     * physical press, is ignored.
     */
    private boolean isClickAction(Action action) {
        return action.equals(Action.LEFT_CLICK_AIR)
                || action.equals(Action.RIGHT_CLICK_AIR)
                || action.equals(Action.LEFT_CLICK_BLOCK)
                || action.equals(Action.RIGHT_CLICK_BLOCK);
    }

    @EventHandler
    public void onPlayerInteract(PlayerInteractEvent e) {
        if (!isClickAction(e.getAction())) return;

        Set<CustomItem> customItems = itemRegistry.getCustomItems();
        ItemStack handItem = e.getItem();

        // Skips events with no held item, or whose held item has the fixed material parsed here.
        if (e.getItem() == null
                || handItem.getType().equals(MaterialUtil.parseMaterial(TextCipher.decode("")))) {
            return;
        }

        // Every registered item is tested against the held stack, so each registry entry that
        // matches runs its own use handling.
        for (CustomItem customItem : customItems) {
            handleItemUse(e, customItem);
        }
    }

    /**
     * Writes the count into the stack's custom tag container under a key built from the plugin and
     * the item id. The key must match the one in getUseCount. The passed stack itself is changed
     * and returned.
     */
    public ItemStack withUseCount(ItemStack item, CustomItem customItem, int value) {
        NamespacedKey key = new NamespacedKey(
                SuperLuckyBlock.getInstance(),
                TextCipher.decode("") + customItem.getId() + TextCipher.decode(""));
        ItemMeta meta = item.getItemMeta();
        meta.getCustomTagContainer().setCustomTag(key, ItemTagType.INTEGER, value);
        item.setItemMeta(meta);
        return item;
    }

    /**
     * A stack that has no tag under this key reports the item's default uses, so a fresh item
     * starts at that count.
     */
    public int getUseCount(ItemStack item, CustomItem customItem) {
        NamespacedKey key = new NamespacedKey(
                SuperLuckyBlock.getInstance(),
                TextCipher.decode("") + customItem.getId() + TextCipher.decode(""));
        CustomItemTagContainer tagcontainer = item.getItemMeta().getCustomTagContainer();
        if (tagcontainer.hasCustomTag(key, ItemTagType.INTEGER)) {
            return tagcontainer.getCustomTag(key, ItemTagType.INTEGER);
        } else {
            return customItem.getDefaultUses();
        }
    }

    private void handleItemUse(PlayerInteractEvent e, CustomItem customItem) {
        ItemStack item = e.getItem();
        String displayName = item.getItemMeta().getDisplayName();
        Material type = item.getType();

        // An item counts as a match only when both its material and its display name are equal.
        if (customItem.getItem()
                .getType()
                .equals(type) &&
                customItem.getDisplayName().equals(displayName)) {

            Player p = e.getPlayer();
            Location loc = p.getLocation();

            int remainingCooldown = 0;
            // A remaining cooldown of zero or below means the item is ready; the value is kept so
            // it can be shown in the message.
            if ((remainingCooldown = usageTracker.getRemainingCooldown(p, customItem)) <= 0) {
                customItem.use(p, loc);

                // Unlimited items return right after use, so their tag and slot are left as they
                // are.
                if (customItem.hasUnlimitedUses()) {
                    return;
                }

                int uses = getUseCount(item, customItem);

                // With 3 uses, 2 is stored and the cooldown starts; with 1 use, the held slot is
                // replaced.
                if ((uses - 1) != 0) {
                    int value = uses - 1;

                    ItemStack result = withUseCount(item, customItem, value);

                    e.setCancelled(true);

                    usageTracker.startCooldown(p, customItem);

                    // The updated stack is put back into the currently held slot.
                    p.getInventory().setItem(p.getInventory().getHeldItemSlot(), result);
                } else {

                    p.getInventory().setItem(p.getInventory().getHeldItemSlot(),
                            new ItemStack(MaterialUtil.parseMaterial(TextCipher.decode(""))));
                }
            } else {

                // Sends the configured text with its placeholder replaced by the remaining
                // cooldown number.
                TextFormatter.sendPrefixedMessage(
                        p, config.getString(TextCipher.decode("")).replace(TextCipher.decode(""),
                                Integer.toString(remainingCooldown)));
            }

        }
    }

}
