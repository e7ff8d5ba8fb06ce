/*
 * Loads all of one lucky block's settings from its config file in the constructor and serves them
 * through getters, while mining chances, the recipe and the crafting flag are read from the config
 * on each call. takeFromPlayer and giveToPlayer work as a pair: taking first counts matching
 * stacks, and gives back anything partly removed. Animations are kept as a class and a new
 * instance is made on each request, so getAnimation returns null until setAnimation has been
 * called.
 */
package org.talvatec.superluckyblock;

import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.talvatec.superluckyblock.api.animations.Animation;
import org.talvatec.superluckyblock.api.enums.OpenMode;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;

public abstract class AbstractLuckyblock implements Luckyblock
{
    public final boolean economyEnabled;
    public final int buyPrice;
    public final int sellPrice;
    public final List disabledWorlds;
    public final boolean soundEnabled;
    public final String soundName;
    public final float soundVolume;
    public final float soundPitch;
    public final boolean particlesEnabled;
    public final String particleName;
    public final int particleAmount;
    public final boolean luckyMiningEnabled;
    public final boolean creativeAllowed;
    public final boolean creativeBreakingDisabled;
    public final boolean creativeInteractionDisabled;
    public final String openModeName;
    public final boolean permissionEnabled;
    public final String permission;
    public final ConfigFile config;
    public String skullOwner;
    /**
     * Holds the class of the last animation passed to setAnimation; it stays null until then.
     */
    public Class animationClass = null;
    
    @Override
    public boolean isParticlesEnabled() {
        return particlesEnabled;
    }
    
    @Override
    public boolean isLuckyMiningEnabled() {
        return luckyMiningEnabled;
    }
    
    @Override
    public boolean isSoundEnabled() {
        return soundEnabled;
    }
    
    @Override
    public boolean isCreativeAllowed() {
        return creativeAllowed;
    }
    
    @Override
    public Animation getAnimation() {
        try {
            if (animationClass == null) {
                return null;
            }
            // Builds a new instance through the class's no-argument constructor on every call, so
            // callers never share animation state; if instantiation fails, the stack trace is
            // printed and null is returned.
            return (Animation)animationClass.newInstance();
        }
        catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }
    
    @Override
    public boolean takeFromPlayer(final Player player, final int amount) {
        final Inventory inventory = player.getInventory();
        // inventory.all maps each slot holding the lucky block's material to its stack, which can
        // include ordinary items of that material, hence the isItemStackLuckyblock checks in both
        // loops.
        final HashMap items = inventory.all(this.getLuckyBlockItem().getType());
        int availableAmount = 0;
        for (final ItemStack stack : (Collection<ItemStack>) items.values()) {
            if (this.isItemStackLuckyblock(stack)) {
                availableAmount += stack.getAmount();
            }
        }
        // Checking the total first leaves the inventory untouched when the player holds too few:
        // asking for 5 while holding 4 returns false with nothing removed.
        if (amount > availableAmount) {
            return false;
        }
        int removedAmount = 0;
        for (final Integer slotIndex : (Set<Integer>) items.keySet()) {
            final int slot = slotIndex;
            final ItemStack item = inventory.getItem(slot);
            if (this.isItemStackLuckyblock(item)) {
                final int foundAmount = item.getAmount();
                // Stacks smaller than the still-needed amount are cleared whole, and the first
                // stack large enough is cut by the remainder. For 5 with stacks of 3 then 4 in
                // key-set order, the 3 is cleared and the 4 drops to 2. Once the target is met,
                // later stacks reach the else branch with a remainder of 0 and keep their size.
                if (foundAmount < amount - removedAmount) {
                    inventory.setItem(slot, (ItemStack)null);
                    removedAmount += foundAmount;
                }
                else {
                    item.setAmount(foundAmount - (amount - removedAmount));
                    inventory.setItem(slot, item);
                    removedAmount += amount - removedAmount;
                }
            }
        }
        if (removedAmount == amount) {
            return true;
        }
        // If less than requested was removed, that count is handed back through giveToPlayer
        // before returning false.
        this.giveToPlayer(player, removedAmount);
        return false;
    }
    
    @Override
    public Map getMiningChances() {
        // Each line should hold a material name and a chance joined by a separator. Lines with no
        // separator, an unknown material or a non-numeric chance are logged and skipped. Only the
        // first two split pieces are used, and a later line for the same material replaces the
        // earlier chance in the EnumMap.
        final List lines = this.getConfig().getStringList(StringDecoder.decode(""));
        final EnumMap map = new EnumMap<Material, Double>(Material.class);
        for (final String line : (List<String>) lines) {
            if (line.contains(StringDecoder.decode(""))) {
                final String[] values = line.split(StringDecoder.decode(""));
                final String key = values[0];
                final String chanceString = values[1];
                if (this.isValidChance(key, chanceString)) {
                    map.put(MaterialUtil.parseMaterial(key), Double.parseDouble(chanceString));
                }
                else {
                    MessageCipher.logMessage(StringDecoder.decode("") + line + StringDecoder.decode(""));
                }
            }
            else {
                MessageCipher.logMessage(StringDecoder.decode("") + line + StringDecoder.decode(""));
            }
        }
        return map;
    }
    
    @Override
    public void giveToPlayer(final Player player, final int amount) {
        final ItemStack item = this.getLuckyBlockItem();
        // A fresh lucky block item is resized to the requested count before being passed to
        // MaterialUtil.giveOrDrop.
        item.setAmount(amount);
        MaterialUtil.giveOrDrop(player, item);
    }
    
    @Override
    public int getParticleAmount() {
        return particleAmount;
    }
    
    @Override
    public String getFileNameWithoutExtension() {
        final String fileName = this.getFileName();
        // Drops the last four characters, so a 10-character file name yields its first 6; a name
        // shorter than four characters makes substring throw StringIndexOutOfBoundsException.
        return fileName.substring(0, fileName.length() - 4);
    }
    
    @Override
    public OpenMode getOpenMode() {
        final String mode = openModeName.toLowerCase();
        // Matches the lowercased setting against two mode names; any other value falls back to
        // BREAK.
        if (mode.equals(StringDecoder.decode(""))) {
            return OpenMode.CLICK_PLACED;
        }
        if (mode.equals(StringDecoder.decode(""))) {
            return OpenMode.CLICK_HAND;
        }
        return OpenMode.BREAK;
    }
    
    @Override
    public float getSoundPitch() {
        return soundPitch;
    }
    
    @Override
    public String getSoundName() {
        return soundName;
    }
    
    @Override
    public String getPermission() {
        return permission;
    }
    
    @Override
    public boolean isEconomyEnabled() {
        return economyEnabled;
    }
    
    @Override
    public Map getRecipe() {
        // Reads the recipe section shallowly and renumbers its entries "1", "2", ... in the
        // section's iteration order, so the original letter keys do not appear in the result. A
        // value that is not a material name is replaced by a fixed fallback material and logged
        // with the file name and letter, so a bad ingredient still fills its slot. The section
        // must exist, since getConfigurationSection returns null otherwise.
        final Map<String, Object> recipeMap = this.getConfig().getConfigurationSection(StringDecoder.decode("")).getValues(false);
        final Map<String, Object> finalResult = new HashMap<String, Object>();
        int itemNumber = 0;
        for (final Map.Entry<String, Object> entry : recipeMap.entrySet()) {
            final String letter = entry.getKey();
            ++itemNumber;
            final String input = String.valueOf(entry.getValue());
            Material mat;
            if (MaterialUtil.isMaterialName(input)) {
                mat = MaterialUtil.parseMaterial(input);
            }
            else {
                mat = MaterialUtil.parseMaterial(StringDecoder.decode(""));
                MessageCipher.logMessage(StringDecoder.decode("") + input + StringDecoder.decode("") + this.getFileName() + StringDecoder.decode("") + letter + StringDecoder.decode(""));
            }
            finalResult.put(String.valueOf(itemNumber), mat);
        }
        return finalResult;
    }
    
    @Override
    public String getSkullOwner() {
        return skullOwner;
    }
    
    @Override
    public int getBuyPrice() {
        return buyPrice;
    }
    
    @Override
    public List getDisabledWorlds() {
        return disabledWorlds;
    }
    
    @Override
    public boolean isCreativeInteractionDisabled() {
        return creativeInteractionDisabled;
    }
    
    @Override
    public boolean isPermissionEnabled() {
        return permissionEnabled;
    }
    
    @Override
    public boolean isCraftingEnabled() {
        // Read from the config on each call, unlike the settings cached in the constructor.
        return this.getConfig().getBoolean(StringDecoder.decode(""));
    }
    
    @Override
    public void setAnimation(final Animation animation) {
        // Only the class is kept, not the passed instance, so state set on that instance is not
        // seen by later getAnimation calls.
        animationClass = animation.getClass();
    }
    
    @Override
    public String getParticleName() {
        return particleName;
    }
    
    public AbstractLuckyblock(final String configPath) {
        super();
        // config must be assigned first, because every read below goes through getConfig, which
        // returns this field.
        this.config = ConfigManager.getInstance().getConfigFile(configPath);
        this.economyEnabled = this.getConfig().getBoolean(StringDecoder.decode(""));
        this.buyPrice = this.getConfig().getInt(StringDecoder.decode(""));
        this.sellPrice = this.getConfig().getInt(StringDecoder.decode(""));
        this.skullOwner = this.getConfig().getString(StringDecoder.decode(""));
        this.disabledWorlds = this.getConfig().getStringList(StringDecoder.decode(""));
        this.soundEnabled = this.getConfig().getBoolean(StringDecoder.decode(""));
        this.soundName = this.getConfig().getString(StringDecoder.decode(""));
        // Volume and pitch are read as strings and parsed here, so a missing or non-numeric value
        // makes the constructor throw.
        this.soundVolume = Float.parseFloat(this.getConfig().getString(StringDecoder.decode("")));
        this.soundPitch = Float.parseFloat(this.getConfig().getString(StringDecoder.decode("")));
        this.particlesEnabled = this.getConfig().getBoolean(StringDecoder.decode(""));
        this.particleName = this.getConfig().getString(StringDecoder.decode(""));
        this.particleAmount = this.getConfig().getInt(StringDecoder.decode(""));
        this.luckyMiningEnabled = this.getConfig().getBoolean(StringDecoder.decode(""));
        this.creativeAllowed = this.getConfig().getBoolean(StringDecoder.decode(""));
        this.creativeBreakingDisabled = this.getConfig().getBoolean(StringDecoder.decode(""));
        this.creativeInteractionDisabled = this.getConfig().getBoolean(StringDecoder.decode(""));
        // Lowercased once here so that getOpenMode's comparisons ignore case; a missing value
        // throws NullPointerException.
        this.openModeName = this.getConfig().getString(StringDecoder.decode("")).toLowerCase();
        this.permissionEnabled = this.getConfig().getBoolean(StringDecoder.decode(""));
        this.permission = this.getConfig().getString(StringDecoder.decode(""));
    }
    
    private boolean isValidChance(final String keyString, final String chanceString) {
        return RandomUtil.isDouble(chanceString) && MaterialUtil.isMaterialName(keyString);
    }
    
    @Override
    public ConfigFile getConfig() {
        return config;
    }
    
    @Override
    public int getSellPrice() {
        return sellPrice;
    }
    
    @Override
    public float getSoundVolume() {
        return soundVolume;
    }
    
    @Override
    public boolean isCreativeBreakingDisabled() {
        return creativeBreakingDisabled;
    }
}
