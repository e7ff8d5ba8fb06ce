/*
 * Runs one configured surprise for a player at a location. execute stores the player, world and
 * location in fields, then runs the stages in a fixed order: console commands, item drops, entity
 * spawns, falling blocks, a schematic paste when WorldEdit is installed, and finally chat
 * messages. Each stage reads its own subsection and runs only if that section exists and its
 * Enabled flag is true. The helper methods read the fields set at the start of execute, so they
 * work only after it has been called, and each call overwrites those fields. CustomSurpriseItem
 * and CustomSurpriseEntity parse the per-entry item and entity data.
 */
package org.talvatec.superluckyblock.surprises.custom;

import java.util.List;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.talvatec.superluckyblock.SuperLuckyBlock;
import org.talvatec.superluckyblock.utils.CalculationUtil;
import org.talvatec.superluckyblock.utils.ChatUtil;
import org.talvatec.superluckyblock.utils.ConsoleUtil;
import org.talvatec.superluckyblock.utils.EnchantUtil;
import org.talvatec.superluckyblock.utils.MaterialUtil;
import org.talvatec.superluckyblock.worldedit.SchematicLoader;

public class CustomSurpriseImpl extends CustomSurprise {
    /**
     * Path of this surprise within the config named by configKey. getConfigPath returns it, so the
     * inherited Name, Chance and Permission lookups read under this path.
     */
    private final String surpriseConfigKey;
    /**
     * These three fields are shared state for the handle* methods. They hold the values of the
     * most recent execute call.
     */
    private Player player;
    private World world;
    private Location location;

    public CustomSurpriseImpl(String configKey, String surpriseKey) {
        super(configKey);
        this.surpriseConfigKey = surpriseKey;
    }

    @Override public String getConfigPath() { return surpriseConfigKey; }

    @Override
    public void execute(Player player, Location location) {
        this.player = player;
        world = player.getWorld();
        this.location = location;

        // Commands run before anything else, so a command sees the world as it was before items,
        // mobs and blocks appear.
        handleCommand(getConfigPath() + ".Commands");
        handleItems(getConfigPath() + ".Items");
        handleEntities(getConfigPath() + ".Entities");
        handleBlock(getConfigPath() + ".Blocks");
        final String buildingPath = getConfigPath() + ".Building";
        final boolean hasBuildingSection = getCustomSurpriseConfig().getConfigurationSection(buildingPath) != null;
        final boolean hasBuildingEnabled = hasBuildingSection && getCustomSurpriseConfig().getBoolean(buildingPath + ".Enabled");
        // Building is skipped without a message when its section is absent, when Enabled is false,
        // or when WorldEdit is not installed.
        if(hasBuildingEnabled && SuperLuckyBlock.isWorldEditInstalled()) {
            handleBuilding(buildingPath);
        }
        final String messagesPath = getConfigPath() + ".Messages";
        final boolean hasMessagesSection = getCustomSurpriseConfig().getConfigurationSection(messagesPath) != null;
        final boolean hasMessagesEnabled = hasMessagesSection && getCustomSurpriseConfig().getBoolean(messagesPath + ".Enabled");
        if(hasMessagesEnabled) {
            // Lines are sent in list order. An absent list reads as empty, so nothing is sent.
            final List<String> messages = getCustomSurpriseConfig().getStringList(messagesPath + ".Messages");
            for(String message : messages) {
                ChatUtil.sendMessage(player, message);
            }
        }
    }

    private void handleBuilding(String buildingPath) {
        final String schematicFilename = getCustomSurpriseConfig().getString(buildingPath + ".Schematic");
        final boolean ignoreAir = getCustomSurpriseConfig().getBoolean(buildingPath + ".IgnoreAir");
        final String pasteLocation = getCustomSurpriseConfig().getString(buildingPath + ".Location");

        final SchematicLoader schematicLoader = new SchematicLoader(schematicFilename);
        if(schematicLoader.doesSchematicExist()) {
            // "player", in any case, pastes at the player's current position. Any other value,
            // including an absent key, pastes at the location passed to execute.
            if("player".equalsIgnoreCase(pasteLocation)) {
                schematicLoader.paste(player.getLocation(), ignoreAir);
            } else {
                schematicLoader.paste(location, ignoreAir);
            }
        } else {
            // A missing schematic is only reported to the console, and the surprise carries on
            // with its other stages.
            ConsoleUtil.sendConsoleMessage("&4The schematic file " + schematicFilename +" specified in " + buildingPath + " does not exist!");
        }
    }

    private void handleBlock(String blockPath) {
        final boolean hasBlocksSection = getCustomSurpriseConfig().getConfigurationSection(blockPath) != null;
        final boolean hasBlocksEnabled = hasBlocksSection && getCustomSurpriseConfig().getBoolean(blockPath + ".Enabled");

        if(hasBlocksEnabled) {
            final List<String> fallingBlocks = getCustomSurpriseConfig().getStringList(blockPath + ".FallingBlocks");
            // FallHeight is added to the block Y. FallDelay is a gap in server ticks between
            // successive blocks.
            final double fallHeight = getCustomSurpriseConfig().getDouble(blockPath + ".FallHeight");
            final long fallDelay = getCustomSurpriseConfig().getLong(blockPath + ".FallDelay");
            // blockIndex counts only valid blocks, so invalid names leave no gaps. For example,
            // with FallDelay 10 and the list [STONE, BAD, SAND], STONE drops at tick 0 and SAND at
            // tick 10.
            int blockIndex = 0;
            for (String blockName : fallingBlocks) {
                if(MaterialUtil.isMaterialNameValid(blockName)) {
                    MaterialData materialData = new MaterialData(MaterialUtil.getMaterial(blockName));
                    // X and Z are whole block coordinates, so every block spawns at the block's
                    // corner. A fractional FallHeight is kept in Y.
                    final Location fallingBlockLocation = new Location(world, location.getBlockX(), location.getBlockY() + fallHeight, location.getBlockZ());
                    // The loop counter is copied into an effectively final local because the
                    // lambda below cannot capture blockIndex.
                    int dropIndex = blockIndex;
                    // Each block is scheduled on the main server thread with a delay of fallDelay
                    // × dropIndex ticks.
                    Bukkit.getScheduler().runTaskLater(SuperLuckyBlock.getInstance(), () -> fallingBlockLocation.getWorld().spawnFallingBlock(fallingBlockLocation, materialData), (fallDelay * dropIndex));
                    blockIndex++;
                } else {
                    ConsoleUtil.sendConsoleMessage("&4The block " + blockName + " specified in " + blockPath + " is invalid!");
                }
            }
        }
    }

    private void handleCommand(String commandPath) {
        final boolean hasCommandsSection = getCustomSurpriseConfig().getConfigurationSection(commandPath) != null;
        final boolean hasCommandsEnabled = hasCommandsSection && getCustomSurpriseConfig().getBoolean(commandPath + ".Enabled");

        if(hasCommandsEnabled) {
            final List<String> commands = getCustomSurpriseConfig().getStringList(commandPath + ".Commands");
            for (String command : commands) {
                // String.replace swaps every "%player%" for the player's name. The command then
                // runs as the console, not as the player.
                command = command.replace("%player%", player.getName());
                Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), command);
            }
        }
    }

    private void handleItems(String itemPath) {
        final boolean hasItemsSection = getCustomSurpriseConfig().getConfigurationSection(itemPath) != null;
        final boolean hasItemsEnabled = hasItemsSection && getCustomSurpriseConfig().getBoolean(itemPath + ".Enabled");

        if(hasItemsEnabled) {
            final ConfigurationSection section = getCustomSurpriseConfig().getConfigurationSection(itemPath + ".Items");
            if(section != null) {
                // getKeys(false) returns only the direct children, so each child of Items is one
                // item entry.
                for(String key : section.getKeys(false)) {
                    final CustomSurpriseItem customSurpriseItem = new CustomSurpriseItem(getCustomSurpriseConfig(), itemPath + ".Items." + key).load();
                    final Material material = customSurpriseItem.getMaterial();
                    final int amount = customSurpriseItem.getAmount();

                    // An invalid material comes through as AIR, and an absent Amount as 0, from
                    // CustomSurpriseItem.load.
                    final ItemStack itemStack = new ItemStack(material, amount);
                    final ItemMeta itemMeta = itemStack.getItemMeta();
                    if(customSurpriseItem.hasDisplayName()) {
                        itemMeta.setDisplayName(ChatUtil.colorText(customSurpriseItem.getDisplayName()));
                    }
                    if(customSurpriseItem.hasEnchantments()) {
                        addEnchantmentsToItem(customSurpriseItem, itemMeta);
                    }
                    // Bukkit's getItemMeta hands back a copy, so the name and enchantments take
                    // effect only once the meta is written back here.
                    itemStack.setItemMeta(itemMeta);

                    world.dropItemNaturally(location, itemStack);
                }
            }
        }
    }

    private void addEnchantmentsToItem(CustomSurpriseItem customSurpriseItem, ItemMeta itemMeta) {
        final List<String> enchantments = customSurpriseItem.getEnchantments();
        for(String enchantment : enchantments) {
            // Entries are "NAME" or "NAME:LEVEL". For example, "SHARPNESS:5" gives level 5, while
            // "SHARPNESS" or "SHARPNESS:x" gives level 1.
            String[] enchantValues = enchantment.split(":");
            String enchantmentName = enchantValues[0];
            int level = 1;
            if(enchantment.contains(":")) {
                String levelText = enchantValues[1];
                if(CalculationUtil.isInteger(levelText)) {
                    level = Integer.parseInt(levelText);
                }
            }

            final Enchantment bukkitEnchantment = EnchantUtil.getEnchantment(enchantmentName);
            // Passing true ignores the level restriction, so levels above the vanilla maximum are
            // kept.
            itemMeta.addEnchant(bukkitEnchantment, level, true);
        }
    }

    private void handleEntities(String entitiesPath) {
        final boolean hasEntitiesSection = getCustomSurpriseConfig().getConfigurationSection(entitiesPath) != null;
        final boolean hasEntitiesEnabled = hasEntitiesSection && getCustomSurpriseConfig().getBoolean(entitiesPath + ".Enabled");

        if(hasEntitiesEnabled) {
            final ConfigurationSection section = getCustomSurpriseConfig().getConfigurationSection(entitiesPath + ".Entities");
            // With Enabled true but no Entities subsection, no mobs are spawned.
            if(section == null) return;
            for(String key : section.getKeys(false)) {
                final CustomSurpriseEntity customSurpriseEntity = new CustomSurpriseEntity(getCustomSurpriseConfig(), entitiesPath + ".Entities." + key).load();
                final int amount = customSurpriseEntity.getAmount();
                final EntityType entityType = customSurpriseEntity.getEntity();
                // Each of the amount copies is spawned separately at the block location and gets
                // the same name and effects.
                for(int x = 0; x < amount; x++) {
                    final LivingEntity livingEntity = (LivingEntity) world.spawnEntity(location, entityType);
                    addNameToEntity(customSurpriseEntity, livingEntity);
                    addPotionEffectsToEntity(customSurpriseEntity, livingEntity);
                }
            }
        }
    }

    private void addNameToEntity(CustomSurpriseEntity customSurpriseEntity, LivingEntity livingEntity) {
        final String entityName = customSurpriseEntity.getName();
        // "none", in any case, leaves the entity unnamed. Any other name is colour-formatted and
        // shown above the entity.
        if(!"none".equalsIgnoreCase(entityName)) {
            livingEntity.setCustomName(ChatUtil.colorText(entityName));
            livingEntity.setCustomNameVisible(true);
        }
    }

    private void addPotionEffectsToEntity(CustomSurpriseEntity customSurpriseEntity, LivingEntity livingEntity) {
        if(customSurpriseEntity.isPotionEffectsEnabled()) {
            List<String> potionEffects = customSurpriseEntity.getPotionEffects();
            for(String potionEffect : potionEffects) {
                // Entries take the form "TYPE:AMPLIFIER:SECONDS"; entries of another form and
                // unknown effect types are ignored.
                final String[] effectParts = potionEffect.split(":");
                // At least three parts are required, and the second and third must be integers.
                // Any parts after the third are ignored.
                if(effectParts.length > 2 && CalculationUtil.isInteger(effectParts[1]) && CalculationUtil.isInteger(effectParts[2])) {
                    final PotionEffectType effectType = PotionEffectType.getByName(effectParts[0].toUpperCase());
                    final int amplifier = Integer.parseInt(effectParts[1]);
                    // Seconds become ticks at 20 per second, so "SPEED:1:10" gives 200 ticks at
                    // amplifier 1.
                    final int duration = Integer.parseInt(effectParts[2]) * 20;
                    if(effectType != null) {
                        // The true flag forces this effect to replace an existing effect of the
                        // same type on the entity.
                        livingEntity.addPotionEffect(new PotionEffect(effectType, duration, amplifier), true);
                    }
                }
            }
        }
    }
}
