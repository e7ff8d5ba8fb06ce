/*
 * Shared base for lucky block types that implements most of the Luckyblock interface by reading
 * keys from the config returned by getConfig, plus helpers that take the block's item from a
 * player or give it to them. Subclasses supply the config, file name and item. Every getter reads
 * the config on each call and never caches a value. The animation is kept as a class and a new
 * instance is created for each request.
 */
package org.talvatec.superluckyblock.luckyblocks;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.jetbrains.annotations.Nullable;
import org.talvatec.superluckyblock.api.animations.Animation;
import org.talvatec.superluckyblock.api.enums.OpenMode;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.utils.CalculationUtil;
import org.talvatec.superluckyblock.utils.ConsoleUtil;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public abstract class LuckyblockImpl implements Luckyblock {
    private Class<? extends Animation> animation = null;

    @Override
    @Nullable
    public Animation getAnimation() {
        try {
            if (animation == null)
                return null;

            // Each call builds a new Animation through the class's no-argument constructor, so
            // callers never share animation state; if that constructor fails, the stack trace is
            // printed and null is returned.
            return animation.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void setAnimation(@Nullable Animation animation) {
        // Only the runtime class of the given object is kept, not the object itself.
        this.animation = animation == null ? null : animation.getClass();
    }

    @Override
    public String getFileNameWithoutExtension() {
        final String fileName = getFileName();
        // Drops the last four characters, so gold.yml becomes gold; a name shorter than four
        // characters throws StringIndexOutOfBoundsException.
        return fileName.substring(0, fileName.length() - 4);
    }

    @Override
    public boolean takeFromPlayer(Player player, int amount) {
        final Inventory inv = player.getInventory();
        // inv.all matches by material only, so each stack is checked again with
        // isItemStackLuckyblock before it counts.
        final HashMap<Integer, ? extends ItemStack> invBlocks = inv.all(getLuckyBlockItem().getType());

        int counter = 0;

        for (ItemStack is : invBlocks.values()) {
            if (isItemStackLuckyblock(is))
                counter = counter + is.getAmount();
        }

        // Nothing is removed unless the whole amount is present.
        if (amount > counter)
            return false;

        counter = 0;
        for (int i : invBlocks.keySet()) {
            final ItemStack is = inv.getItem(i);

            if (isItemStackLuckyblock(is)) {
                final int stackAmount = is.getAmount();

                // Whole stacks are taken while they are smaller than what is still owed, then the
                // next stack is trimmed. For amount 10 with stacks of 4 and 8, the 4 is cleared
                // and the 8 becomes 2. Once counter reaches amount, later stacks owe 0 and are set
                // back unchanged.
                if (stackAmount < amount - counter) {
                    inv.setItem(i, null);
                    counter = counter + stackAmount;
                } else {
                    is.setAmount(stackAmount - (amount - counter));
                    inv.setItem(i, is);
                    counter = counter + (amount - counter);
                }
            }
        }

        if (counter == amount)
            return true;

        // Give back what was already taken
        giveToPlayer(player, counter);
        return false;
    }

    @Override
    public void giveToPlayer(Player player, int amount) {
        final ItemStack itemStack = getLuckyBlockItem();
        // The whole amount goes out as one stack of the block's item, which is also how
        // takeFromPlayer returns a partial removal.
        itemStack.setAmount(amount);

        MaterialUtil.giveOrDropItem(player, itemStack);
    }

    @Override
    public boolean isEconomyEnabled() {
        return getConfig().getBoolean("Settings.Economy.Enabled");
    }

    @Override
    public int getBuyPrice() {
        return getConfig().getInt("Settings.Economy.Buy");
    }

    @Override
    public int getSellPrice() {
        return getConfig().getInt("Settings.Economy.Sell");
    }

    @Override
    public String getSkullOwner() {
        return getConfig().getString("Settings.SkullOwner");
    }

    @Override
    public List<String> getDisabledWorlds(){
        return getConfig().getStringList("Settings.DisabledWorlds");
    }

    @Override
    public boolean isSoundEnabled() {
        return getConfig().getBoolean("Settings.Sounds.Enabled");
    }

    @Override
    public String getSoundName() {
        return getConfig().getString("Settings.Sounds.Sound");
    }

    @Override
    public float getSoundVolume() {
        // Volume and pitch are stored as strings and parsed, so a missing key throws
        // NullPointerException and a non-numeric value throws NumberFormatException.
        return Float.parseFloat(getConfig().getString("Settings.Sounds.Volume"));
    }

    @Override
    public float getSoundPitch() {
        return Float.parseFloat(getConfig().getString("Settings.Sounds.Pitch"));
    }

    @Override
    public boolean isParticlesEnabled() {
        return getConfig().getBoolean("Settings.Particles.Enabled");
    }

    @Override
    public String getParticleName() {
        return getConfig().getString("Settings.Particles.Effect");
    }

    @Override
    public int getParticleAmount() {
        return getConfig().getInt("Settings.Particles.Amount");
    }

    @Override
    public boolean isLuckyMiningEnabled() {
        return getConfig().getBoolean("LuckyActions.Mining.Enabled");
    }

    @Override
    public boolean isCreativeAllowed() {
        return getConfig().getBoolean("Settings.Creative.Allowed");
    }

    @Override
    public boolean isCreativeBreakingDisabled() {
        return getConfig().getBoolean("Settings.Creative.PreventBreaking");
    }

    @Override
    public boolean isCreativeInteractionDisabled() {
        return getConfig().getBoolean("Settings.Creative.PreventInteraction");
    }

    @Override
    public OpenMode getOpenMode() {
        // The mode is lowercased, so ClickHand gives CLICK_HAND; any other text, including a typo,
        // gives BREAK, and a missing key throws NullPointerException.
        switch (getConfig().getString("Settings.Mode").toLowerCase()) {
            case "clickplaced":
                return OpenMode.CLICK_PLACED;
            case "clickhand":
                return OpenMode.CLICK_HAND;
            default:
                return OpenMode.BREAK;
        }
    }

    @Override
    public Map<Material, Double> getMiningChances() {
        // Each entry has the form MATERIAL:chance, so DIAMOND_ORE:2.5 maps that material to 2.5.
        final List<String> items = getConfig().getStringList("LuckyActions.Mining.Chances");
        final Map<Material, Double> chances = new EnumMap<>(Material.class);

        for (String item : items) {
            if (!item.contains(":")) {
                ConsoleUtil.sendConsoleMessage("The chance " + item + " specified in LuckyActions.Mining.Chances is invalid! Correct format: {MATERIAL}:{chance}");
                continue;
            }

            // The -1 limit keeps empty parts, so STONE: gives an empty chance string that then
            // fails the validity check; anything after a second colon is ignored.
            final String[] split = item.split(":", -1);
            final String materialName = split[0];
            final String chanceString = split[1];

            if (!isChanceValueValid(materialName, chanceString)) {
                ConsoleUtil.sendConsoleMessage("The chance " + item + " specified in LuckyActions.Mining.Chances is invalid! Correct format: {MATERIAL}:{chance}");
                continue;
            }

            // EnumMap keeps one value per material, so a material listed twice ends up with the
            // later chance.
            chances.put(MaterialUtil.getMaterial(materialName), Double.parseDouble(chanceString));
        }
        return chances;
    }

    private boolean isChanceValueValid(String materialName, String chanceString) {
        return CalculationUtil.isDouble(chanceString) && MaterialUtil.isMaterialNameValid(materialName);
    }

    @Override
    public boolean isCraftingEnabled() {
        return getConfig().getBoolean("Settings.Crafting.Enabled");
    }

    @Override
    public Map<String, Material> getRecipe() {
        // getConfigurationSection returns null when the recipe section is absent, and this line
        // then throws.
        Map<String, Object> recipe = getConfig().getConfigurationSection("Settings.Crafting.Recipe").getValues(false);
        Map<String, Material> recipeItems = new HashMap<>();
        int itemNumber = 0;

        for (Map.Entry<String, Object> entry : recipe.entrySet()) {
            String key = entry.getKey();
            String materialName = String.valueOf(entry.getValue());
            Material material;
            // Entries are renumbered from 1 in the order the section returns them, and the
            // original key appears only in the error message, so keys A, B and C become 1, 2 and
            // 3.
            itemNumber++;

            if (MaterialUtil.isMaterialNameValid(materialName)) {
                material = MaterialUtil.getMaterial(materialName);
            } else {
                // An invalid material becomes AIR so the recipe keeps the same number of entries.
                material = MaterialUtil.getMaterial("AIR");
                ConsoleUtil.sendConsoleMessage("&4The material " + materialName + " specified in " + getFileName() +
                        " at Settings.Crafting.Recipe." + key + " is invalid!");
            }
            recipeItems.put(String.valueOf(itemNumber), material);
        }
        return recipeItems;
    }

    @Override
    public boolean isPermissionEnabled() {
        return getConfig().getBoolean("Settings.Permission.Enabled");
    }

    @Override
    public String getPermission() {
        return getConfig().getString("Settings.Permission.Permission");
    }
}
