/*
 * Builds a player-head lucky block whose skin comes from a texture URL, read from the SkullOwner
 * setting, rather than from a player name. Each item build creates a game profile that carries the
 * URL as a textures property. The profile is written into the skull meta's private profile field
 * by reflection. The owner name of the resulting meta is then stored in skullOwner, which the
 * inherited block and item checks match against.
 */
package org.talvatec.superluckyblock.luckyblocks.impl;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.Base64;
import java.util.UUID;
import java.util.logging.Level;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.talvatec.superluckyblock.lib.xmaterial.XMaterial;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public class URLLuckyblock extends SkullLuckyblock {
    private static final boolean SUPPORTS_113 = XMaterial.supports(13);
    private final String url;

    public URLLuckyblock(String fileName) {
        super(fileName);
        // This is the same setting the parent read into skullOwner. Here it is kept as the texture
        // URL, while skullOwner is replaced later.
        this.url = this.getConfig().getString("Settings.SkullOwner");
        // Builds the item once so skullOwner holds the profile's owner from the start (also after
        // a reload), before anyone asks for the item.
        getLuckyBlockItem();
    }

    @Override
    public ItemStack getLuckyBlockItem() {
        ItemStack luckyBlockStack;
        if (SUPPORTS_113)
            luckyBlockStack = new ItemStack(MaterialUtil.getMaterial("PLAYER_HEAD"));
        else
            luckyBlockStack = new ItemStack(Material.valueOf("SKULL_ITEM"), 1, (short) 3);

        try {
            // nameUUIDFromBytes is deterministic, so the same file name yields the same profile id
            // on every build.
            UUID id = UUID.nameUUIDFromBytes(super.fileName.getBytes());
            // For a URL value U the JSON is {textures:{SKIN:{url:"U"}}}. It is then Base64 encoded
            // to form the property value.
            String texturesJson = String.format("{textures:{SKIN:{url:\"%s\"}}}", url);
            byte[] encodedData = Base64.getEncoder().encode(texturesJson.getBytes());
            if (encodedData == null) return luckyBlockStack;

            // getSkullMeta first sets the owner to the current skullOwner, along with the name and
            // lore. The profile set afterwards replaces that owner data.
            SkullMeta skullMeta = getSkullMeta(luckyBlockStack);
            luckyBlockStack.setItemMeta(skullMeta);

            // The profile name is the Base64 form of the file name, and it becomes the owner name
            // read back below.
            GameProfile profile = new GameProfile(id, Base64.getEncoder().encodeToString(super.fileName.getBytes()));
            profile.getProperties().put("textures", new Property("textures", new String(encodedData)));
            Field profileField = skullMeta.getClass().getDeclaredField("profile");
            profileField.setAccessible(true);
            profileField.set(skullMeta, profile);
            luckyBlockStack.setItemMeta(skullMeta);
            // Replaces the matching key, so later isBlockLuckyblock and isItemStackLuckyblock
            // calls compare against this profile's owner.
            skullOwner = skullMeta.getOwner();
        } catch (Exception e) {
            // On any failure the error is logged, and the stack is returned as far as it was
            // built.
            Bukkit.getLogger().log(Level.SEVERE, "Could not create luckyblock item for URLLuckyBlock", e);
        }
        return luckyBlockStack;
    }
}
