/*
 * Defines a lucky block that is recognized only by block or item type. The type comes from the
 * SkullOwner setting of its YAML config, written as "material:NAME". The config is fetched from
 * the shared cache once, at construction, and the surprise set starts empty until callers fill it
 * through addSurprise. Every type check and the item builder resolve the material again through
 * getLuckyBlockMaterial, so an invalid name logs a console message on each call.
 */
package org.talvatec.superluckyblock.luckyblocks.impl;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.talvatec.superluckyblock.api.luckyblocks.Surprise;
import org.talvatec.superluckyblock.configs.ConfigCache;
import org.talvatec.superluckyblock.configs.LuckyblockConfig;
import org.talvatec.superluckyblock.luckyblocks.LuckyblockImpl;
import org.talvatec.superluckyblock.utils.ChatUtil;
import org.talvatec.superluckyblock.utils.ConsoleUtil;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public class MaterialLuckyblock extends LuckyblockImpl {
    /**
     * Raw SkullOwner setting, read once in the constructor. getLuckyBlockMaterial parses the
     * material name out of it on every call.
     */
    private final String skullOwner;
    private final String fileName;
    private final Set<Surprise> surprises;
    private final LuckyblockConfig luckyBlockConfig;

    public MaterialLuckyblock(final String fileName) {
        this.luckyBlockConfig = ConfigCache.getInstance().getLuckyBlockConfig(fileName);
        this.fileName = fileName;
        this.surprises = new HashSet<>();
        skullOwner = this.luckyBlockConfig.getString("Settings.SkullOwner");
    }

    @Override
    public String getFileName() {
        // Adds the extension only when it is missing: "basic" becomes "basic.yml", while
        // "basic.yml" stays as it is.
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
    public ItemStack getLuckyBlockItem() {
        ItemStack luckyBlockStack = new ItemStack(getLuckyBlockMaterial());

        ItemMeta meta = luckyBlockStack.getItemMeta();

        // The display name is read from the config and colored on each call, not cached.
        String displayName = ChatUtil.colorText(luckyBlockConfig.getString("Settings.DisplayName"));

        // Without item meta the stack is returned with its default name.
        if (meta != null) {
            meta.setDisplayName(displayName);
            luckyBlockStack.setItemMeta(meta);
        }
        return luckyBlockStack;
    }

    @Override
    public LuckyblockConfig getConfig() {
        return luckyBlockConfig;
    }

    @Override
    public boolean isBlockLuckyblock(Block block) {
        // Any block of the configured material counts as this lucky block, including ordinary
        // blocks of that type.
        return block.getType().equals(getLuckyBlockMaterial());
    }

    @Override
    public boolean isItemStackLuckyblock(ItemStack itemStack) {
        return itemStack.getType().equals(getLuckyBlockMaterial());
    }

    public Material getLuckyBlockMaterial() {
        if (skullOwner.startsWith("material:")) {
            // Takes the text between the first colon and any second one: "material:GOLD_BLOCK"
            // yields "GOLD_BLOCK".
            String materialName = skullOwner.split(":")[1];
            if (MaterialUtil.isMaterialNameValid(materialName))
                return MaterialUtil.getMaterial(materialName);
            ConsoleUtil.sendConsoleMessage("SkullOwner " + skullOwner + " in file " + fileName + " is not a valid material.");
            return MaterialUtil.getMaterial("AIR");
        }
        // A SkullOwner without the "material:" prefix also gives AIR, but logs no console message.
        return MaterialUtil.getMaterial("AIR");
    }
}
