/*
 * Defines a lucky block shown as a player head, with the owner name taken from the SkullOwner
 * setting. The constructor reads the config from the shared cache and prepares the colored display
 * name and lore once. The item builder and the block and item checks then use those fields. A
 * block or item counts as this lucky block only when it is a skull whose owner equals skullOwner,
 * ignoring case. The fields are protected and skullOwner is not final, so a subclass can reuse the
 * meta builder and replace the owner it matches against.
 */
package org.talvatec.superluckyblock.luckyblocks.impl;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Skull;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.talvatec.superluckyblock.api.luckyblocks.Surprise;
import org.talvatec.superluckyblock.configs.ConfigCache;
import org.talvatec.superluckyblock.configs.LuckyblockConfig;
import org.talvatec.superluckyblock.lib.xmaterial.XMaterial;
import org.talvatec.superluckyblock.luckyblocks.LuckyblockImpl;
import org.talvatec.superluckyblock.utils.ChatUtil;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public class SkullLuckyblock extends LuckyblockImpl {
    /**
     * Evaluated once, when the class loads. It chooses between the PLAYER_HEAD material and the
     * legacy SKULL_ITEM when the item is built.
     */
    private static final boolean SUPPORTS_113 = XMaterial.supports(13);
    protected final String displayName;
    protected final List<String> loreLines;
    protected final String fileName;
    protected final Set<Surprise> surprises;
    protected final LuckyblockConfig luckyBlockConfig;
    /**
     * Owner name that both lucky block checks compare against. A subclass may overwrite it after
     * construction.
     */
    protected String skullOwner;

    public SkullLuckyblock(final String fileName) {
        this.luckyBlockConfig = ConfigCache.getInstance().getLuckyBlockConfig(fileName);
        this.fileName = fileName;
        this.surprises = new HashSet<>();
        skullOwner = this.luckyBlockConfig.getString("Settings.SkullOwner");
        displayName = ChatUtil.colorText(this.luckyBlockConfig.getString("Settings.DisplayName"));
        loreLines = this.luckyBlockConfig.getStringList("Settings.Lore");
        // Must run after loreLines is assigned, since it rewrites that list.
        colorLoreLines();
    }

    /**
     * Replaces each lore entry in place with its colored form, so the list later passed to setLore
     * already holds colored text. An empty lore list is left unchanged.
     */
    private void colorLoreLines() {
        for (int i = 0; i < this.loreLines.size(); i++) {
            String lore = this.loreLines.get(i);
            String coloredLore = ChatUtil.colorText(lore);
            this.loreLines.set(i, coloredLore);
        }
    }

    @Override
    public String getFileName() {
        return fileName.endsWith(".yml") ? fileName : fileName + ".yml";
    }

    @Override
    public Set<Surprise> getSurprises() {
        return surprises;
    }

    @Override
    public void addSurprise(Surprise surprise) {
        surprises.add(surprise);
    }

    @Override
    public boolean hasSurprise(Surprise surprise) {
        return surprises.contains(surprise);
    }

    @Override
    public boolean isBlockLuckyblock(Block block) {
        if (MaterialUtil.isSkull(block.getType())) {
            // The cast relies on the isSkull check above, which ensures the block state is a
            // skull.
            Skull skull = (Skull) block.getState();
            String skullOwner = skull.getOwner();
            // Heads with no owner never match.
            if (skullOwner != null)
                return skullOwner.equalsIgnoreCase(this.skullOwner);
        }
        return false;
    }

    @Override
    public boolean isItemStackLuckyblock(ItemStack itemStack) {
        // A null stack or a non-skull item is rejected before any cast.
        if (itemStack != null && MaterialUtil.isSkull(itemStack.getType())) {
            SkullMeta skullMeta = (SkullMeta) itemStack.getItemMeta();
            if (skullMeta != null) {
                String itemOwner = skullMeta.getOwner();
                if (itemOwner != null)
                    return itemOwner.equalsIgnoreCase(this.skullOwner);
            }
        }
        return false;
    }

    @Override
    public ItemStack getLuckyBlockItem() {
        ItemStack luckyBlockStack;
        // Servers where the flag is set use PLAYER_HEAD. Otherwise the legacy SKULL_ITEM is built
        // with data value 3.
        if (SUPPORTS_113)
            luckyBlockStack = new ItemStack(MaterialUtil.getMaterial("PLAYER_HEAD"));
        else
            luckyBlockStack = new ItemStack(Material.valueOf("SKULL_ITEM"), 1, (short) 3);
        // getSkullMeta only edits the meta. Storing it back on the stack is what applies the
        // owner, name and lore.
        luckyBlockStack.setItemMeta(getSkullMeta(luckyBlockStack));
        return luckyBlockStack;
    }

    @Override
    public LuckyblockConfig getConfig() {
        return luckyBlockConfig;
    }

    /**
     * Fills the stack's meta with the owner, the colored name and the colored lore, then returns
     * it without attaching it, so the caller must call setItemMeta. The cast assumes a skull
     * stack.
     */
    protected SkullMeta getSkullMeta(ItemStack skull) {
        SkullMeta skullMeta = (SkullMeta) skull.getItemMeta();
        skullMeta.setOwner(skullOwner);
        skullMeta.setDisplayName(displayName);
        skullMeta.setLore(loreLines);
        return skullMeta;
    }
}
