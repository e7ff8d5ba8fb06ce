package org.talvatec.superluckyblock.api.luckyblocks;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.talvatec.superluckyblock.api.animations.Animation;
import org.talvatec.superluckyblock.api.enums.OpenMode;
import org.talvatec.superluckyblock.configs.LuckyblockConfig;

/**
 * A type of LuckyBlock, loaded from one file in the luckyblocks folder. Its settings are read
 * from that file, and its surprises are the ones registered to its file name.
 */
public interface Luckyblock {

    /**
     * Gets the name of the file this Luckyblock is loaded from.
     *
     * @return the file name, ending in .yml
     */
    String getFileName();

    /**
     * Gets the name of the file this Luckyblock is loaded from, without the .yml extension.
     *
     * @return the file name without extension
     */
    String getFileNameWithoutExtension();

    /**
     * Gets the config of this Luckyblock.
     *
     * @return the config of the luckyblock file
     */
    LuckyblockConfig getConfig();

    /**
     * Gets the item that represents this Luckyblock.
     *
     * @return a new ItemStack of the luckyblock
     */
    ItemStack getLuckyBlockItem();

    /**
     * Checks whether the given Block is this Luckyblock.
     *
     * @param block the block to check
     * @return whether the block is this luckyblock
     */
    boolean isBlockLuckyblock(Block block);

    /**
     * Checks whether the given ItemStack is this Luckyblock.
     *
     * @param itemStack the item to check
     * @return whether the item is this luckyblock
     */
    boolean isItemStackLuckyblock(ItemStack itemStack);

    /**
     * Gets the Surprises registered to this Luckyblock.
     *
     * @return the surprises of the luckyblock
     */
    Set<Surprise> getSurprises();

    /**
     * Adds a Surprise to this Luckyblock.
     *
     * @param surprise the surprise to add
     */
    void addSurprise(Surprise surprise);

    /**
     * Checks whether the Surprise is registered to this Luckyblock.
     *
     * @param surprise the surprise to check
     * @return whether the luckyblock has the surprise
     */
    boolean hasSurprise(Surprise surprise);

    /**
     * Gets a new instance of the Animation played when this Luckyblock is opened.
     *
     * @return the animation, or null when none is set
     */
    Animation getAnimation();

    /**
     * Sets the Animation played when this Luckyblock is opened.
     *
     * @param animation the animation
     */
    void setAnimation(Animation animation);

    /**
     * Gives the player the given amount of this Luckyblock.
     *
     * @param player the player to give to
     * @param amount the amount to give
     */
    void giveToPlayer(Player player, int amount);

    /**
     * Takes the given amount of this Luckyblock from the player's inventory.
     *
     * @param player the player to take from
     * @param amount the amount to take
     * @return whether the full amount was taken
     */
    boolean takeFromPlayer(Player player, int amount);

    /**
     * Gets the way this Luckyblock is opened.
     *
     * @return the open mode
     */
    OpenMode getOpenMode();

    /**
     * Gets the skull owner setting of this Luckyblock.
     *
     * @return the skull owner
     */
    String getSkullOwner();

    /**
     * Gets the worlds in which this Luckyblock can not be opened.
     *
     * @return the names of the disabled worlds
     */
    List<String> getDisabledWorlds();

    /**
     * Indicates whether the Luckyblock can be bought and sold.
     *
     * @return whether economy is enabled
     */
    boolean isEconomyEnabled();

    /**
     * Gets the price to buy one of this Luckyblock.
     *
     * @return the buy price
     */
    int getBuyPrice();

    /**
     * Gets the price paid for selling one of this Luckyblock.
     *
     * @return the sell price
     */
    int getSellPrice();

    /**
     * Indicates whether a sound is played when the Luckyblock is opened.
     *
     * @return whether sound is enabled
     */
    boolean isSoundEnabled();

    /**
     * Gets the name of the sound played when the Luckyblock is opened.
     *
     * @return the sound name
     */
    String getSoundName();

    /**
     * Gets the volume of the sound.
     *
     * @return the sound volume
     */
    float getSoundVolume();

    /**
     * Gets the pitch of the sound.
     *
     * @return the sound pitch
     */
    float getSoundPitch();

    /**
     * Indicates whether particles are shown when the Luckyblock is opened.
     *
     * @return whether particles are enabled
     */
    boolean isParticlesEnabled();

    /**
     * Gets the name of the particle shown when the Luckyblock is opened.
     *
     * @return the particle name
     */
    String getParticleName();

    /**
     * Gets the number of particles shown.
     *
     * @return the particle amount
     */
    int getParticleAmount();

    /**
     * Indicates whether mining can drop this Luckyblock.
     *
     * @return whether lucky mining is enabled
     */
    boolean isLuckyMiningEnabled();

    /**
     * Gets the chance, per mined material, that mining drops this Luckyblock.
     *
     * @return the chances keyed by material
     */
    Map<Material, Double> getMiningChances();

    /**
     * Indicates whether players in creative mode may open the Luckyblock.
     *
     * @return whether creative is allowed
     */
    boolean isCreativeAllowed();

    /**
     * Indicates whether breaking the Luckyblock in creative mode is prevented.
     *
     * @return whether creative breaking is disabled
     */
    boolean isCreativeBreakingDisabled();

    /**
     * Indicates whether interacting with the Luckyblock in creative mode is prevented.
     *
     * @return whether creative interaction is disabled
     */
    boolean isCreativeInteractionDisabled();

    /**
     * Indicates whether the Luckyblock can be crafted.
     *
     * @return whether crafting is enabled
     */
    boolean isCraftingEnabled();

    /**
     * Gets the crafting recipe, its items numbered from "1" in the order of the recipe section.
     *
     * @return the recipe materials
     */
    Map<String, Material> getRecipe();

    /**
     * Indicates whether a permission is needed to open the Luckyblock.
     *
     * @return whether the permission is enabled
     */
    boolean isPermissionEnabled();

    /**
     * Gets the permission needed to open the Luckyblock.
     *
     * @return the permission node
     */
    String getPermission();
}
