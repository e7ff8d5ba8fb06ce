/*
 * Carries out one configured lucky block reward made of several optional parts, each under its own
 * sub-section of configPath. execute stores the player, world and location in fields, then runs in
 * order: console commands, item drops, mob spawns, timed falling blocks, an optional schematic
 * paste, an optional script and chat messages. Every helper reads those fields, so they hold valid
 * values only after execute has set them. Each part runs only when its sub-section exists and its
 * enable flag is true.
 */
package org.talvatec.superluckyblock;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.material.MaterialData;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LuckyBlockReward extends ConfigBackedEffect {

	/**
	 * Set at the start of each execute call and read by the helpers.
	 */
	private Player player;

	private Location location;

	private World world;

	private final String configPath;

	/**
	 * Runs every listed command as the server console, after replacing a placeholder token in each
	 * command with the player's name.
	 */
	private void dispatchConsoleCommands(String configPath) {
		FileConfiguration config = getConfig2();
		if (config.getConfigurationSection(configPath) != null
				&& config.getBoolean(configPath + StringCipher.decrypt(""))) {
			List<String> commands = config.getStringList(configPath + StringCipher.decrypt(""));

			for (String command : commands) {
				command = command.replace(StringCipher.decrypt(""), player.getName());
				ConsoleCommandSender sender = Bukkit.getConsoleSender();
				Bukkit.getServer().dispatchCommand(sender, command);
			}

		}
	}

	/**
	 * Each description entry that contains the separator is split into an effect name, an
	 * amplifier and a duration in seconds; the seconds are multiplied by 20 to give ticks, so 10
	 * becomes 200. Names that PotionEffectType does not recognise return null and are skipped. The
	 * true argument forces the effect onto the entity.
	 */
	private void applyPotionEffects(final MobSettings s, final LivingEntity entity) {

		if (s.isEnabled()) {
			for (String str : s.getDescription()) {
				if (str.contains(StringCipher.decrypt(""))) {
					String[] args = str.split(StringCipher.decrypt(""));
					PotionEffectType effectType = PotionEffectType.getByName(args[0].toUpperCase());
					int amp = Integer.parseInt(args[1]);
					int dur = Integer.parseInt(args[2]) * 20;
					if (effectType != null) {
						entity.addPotionEffect(new PotionEffect(effectType, dur, amp), true);
					}
				}
			}
		}
	}

	/**
	 * Builds one ItemStack for each child key of the items sub-section, from settings loaded at
	 * that key, and drops it naturally at the stored location.
	 */
	private void dropItems(String path) {

		FileConfiguration config = getConfig2();
		if (config.getConfigurationSection(path) != null
				&& config.getBoolean(path + StringCipher.decrypt(""))) {
			ConfigurationSection section = config.getConfigurationSection(path
					+ StringCipher.decrypt(""));
			if (section != null) {
				for (String key : section.getKeys(false)) {

					ItemSettings setting = new ItemSettings(config, path + StringCipher.decrypt("")
							+ key).load();
					Material m = setting.getMaterial();
					int amount = setting.getAmount();
					ItemStack stack = new ItemStack(m, amount);
					ItemMeta meta = stack.getItemMeta();
					if (setting.hasDisplayName()) {
						// Colour codes in the display name are translated before it is set.
						meta.setDisplayName(Messages.colorize(setting.getDisplayName()));
					}
					if (setting.hasEnchantments()) {
						applyEnchantments(setting, meta);
					}
					// The meta is written back after all changes, since edits to the meta object
					// alone do not reach the stack.
					stack.setItemMeta(meta);
					world.dropItemNaturally(location, stack);
				}
			}
		}
	}

	/**
	 * Schedules one falling block for each valid material name, spaced ticksBetweenSpawns apart
	 * and placed spawnY above the block at the stored location.
	 */
	private void spawnFallingBlocks(String path) {

		FileConfiguration c = getConfig2();
		if (c.getConfigurationSection(path) != null
				&& c.getBoolean(path + StringCipher.decrypt(""))) {
			List<String> materialNames = c.getStringList(path + StringCipher.decrypt(""));
			double spawnY = c.getDouble(path + StringCipher.decrypt(""));
			long ticksBetweenSpawns = c.getLong(path
					+ StringCipher.decrypt(""));
			// index grows only for valid names, so with a spacing of 10 and three valid names the
			// delays are 0, 10 and 20 ticks, and an invalid name leaves no gap.
			int index = 0;
			for (String name : materialNames) {
				if (MaterialUtil.isMaterialName(name)) {
					MaterialData data = new MaterialData(MaterialUtil.parseMaterial(name));
					// Block coordinates keep the spawn aligned to the block grid; only the height
					// gets the configured offset.
					Location loc = new Location(world, location.getBlockX(), location.getBlockY() + spawnY, location.getBlockZ());
					Bukkit.getScheduler().runTaskLater(SuperLuckyBlock.getInstance(), () -> world.spawnFallingBlock(loc, data), (ticksBetweenSpawns * index++));
				} else {
					// Unknown material names are logged together with the config path and then
					// skipped.
					MessageCipher.logMessage(StringCipher.decrypt("") + name + StringCipher.decrypt("") + path + StringCipher.decrypt(""));
				}
			}
		}
	}

	/**
	 * A name equal to a fixed sentinel value, ignoring case, leaves the entity unnamed; any other
	 * name is colourised and shown above the entity.
	 */
	private void applyEntityName(final MobSettings s, final LivingEntity entity) {
		String customName = s.getName();
		if (!StringCipher.decrypt("").equalsIgnoreCase(customName)) {
			entity.setCustomName(Messages.colorize(customName));
			entity.setCustomNameVisible(true);
		}
	}

	@Override
	public String getConfigPath() {
		return configPath;
	}

	public LuckyBlockReward(String key, String configPath) {
		super(key);
		this.configPath = configPath;
	}

	/**
	 * Each entry names an enchantment and may add a level after a separator. The level stays 1
	 * unless the entry contains the separator and its second part is an integer, so a bare name
	 * gives level 1. The true flag lets levels go past the normal maximum.
	 */
	private void applyEnchantments(final ItemSettings s, final ItemMeta m) {
		for (String str : s.getEnchantments()) {
			String[] parts = str.split(StringCipher.decrypt(""));
			String name = parts[0];
			int level = 1;
			if (str.contains(StringCipher.decrypt("")) && RandomUtil.isInteger(parts[1])) {
				level = Integer.parseInt(parts[1]);
			}
			Enchantment enchantment = EnchantmentUtil.fromName(name);
			m.addEnchant(enchantment, level, true);
		}
	}

	/**
	 * Spawns the configured amount of each mob listed under the mobs sub-section, then names each
	 * mob and applies its potion effects.
	 */
	private void spawnEntities(String path) {
		FileConfiguration config = getConfig2();
		if (config.getConfigurationSection(path) != null
				&& config.getBoolean(path + StringCipher.decrypt(""))) {
			ConfigurationSection section = config.getConfigurationSection(path + StringCipher.decrypt(""));
			if (section == null) {
				return;
			}
			for (String key : section.getKeys(false)) {

				MobSettings s = new MobSettings(config, path + StringCipher.decrypt("") + key).load();
				int amount = s.getAmount();
				EntityType type = s.getEntityType();

				for (int i = 0; i < amount; i++) {

					// The spawned entity is cast to LivingEntity so that the name and effect
					// helpers can use it.
					LivingEntity entity = (LivingEntity) world.spawnEntity(location, type);
					applyEntityName(s, entity);
					applyPotionEffects(s, entity);
				}
			}
		}
	}

	@Override
	public void execute(Player p, Location l) {
		player = p;
		world = p.getWorld();
		location = l;
		// The main configuration decides whether scripts may run and lists which script names run
		// compiled.
		FileConfiguration config = ConfigManager.getInstance().getMainConfig();
		dispatchConsoleCommands(getConfigPath() + StringCipher.decrypt(""));
		dropItems(getConfigPath() + StringCipher.decrypt(""));
		spawnEntities(getConfigPath() + StringCipher.decrypt(""));
		spawnFallingBlocks(getConfigPath() + StringCipher.decrypt(""));

		// The schematic part needs its section and enable flag, and also needs
		// SuperLuckyBlock.isVaultEnabled() to return true.
		if (getConfig2().getConfigurationSection(getConfigPath() + StringCipher.decrypt("")) != null
				&& getConfig2().getBoolean(getConfigPath() + StringCipher.decrypt("")
				+ StringCipher.decrypt(""))
				&& SuperLuckyBlock.isVaultEnabled()) {
			spawnSchematic(getConfigPath() + StringCipher.decrypt(""));
		}

		if (config.getBoolean(StringCipher.decrypt(""))) {
			if (getConfig2().getConfigurationSection(getConfigPath() + StringCipher.decrypt("")) != null
					&& getConfig2().getBoolean(getConfigPath() + StringCipher.decrypt("") + StringCipher.decrypt(""))) {
				String name = getConfig2().getString(getConfigPath() + StringCipher.decrypt("")
						+ StringCipher.decrypt(""));
				// Only names ending in the expected suffix are loaded. A valid file runs compiled
				// if the main config lists its name, and interpreted otherwise.
				if (name.endsWith(StringCipher.decrypt(""))) {
					List<String> compiledScripts = config.getStringList(StringCipher.decrypt(""));
					LuckyBlockLoader loader = new LuckyBlockLoader(name);
					if (loader.isValidFile()) {
						if (compiledScripts.contains(name)) {
							loader.runCompiled(p, l);
						} else {
							loader.runInterpreted(p, l);
						}
					}
				}
			}
		}

		if (getConfig2().getConfigurationSection(getConfigPath() + StringCipher.decrypt("")) != null
				&& getConfig2().getBoolean(getConfigPath() + StringCipher.decrypt("") + StringCipher.decrypt(""))) {
			// Each configured message is sent to the player with the plugin prefix.
			for (String message : getConfig2().getStringList(getConfigPath() + StringCipher.decrypt("") + StringCipher.decrypt(""))) {
				Messages.sendPrefixedMessage(p, message);
			}

		}
	}

	/**
	 * Reads the schematic name, an air flag passed to the paste, and a paste-location mode. A mode
	 * equal to a fixed value pastes at the player, and any other mode pastes at the reward
	 * location. A schematic that is not available is logged with its name and config path.
	 */
	private void spawnSchematic(String configPath) {
		String schematicName = getConfig2().getString(configPath + StringCipher.decrypt(""));
		boolean air = getConfig2().getBoolean(configPath + StringCipher.decrypt(""));
		String pasteLocation = getConfig2().getString(configPath + StringCipher.decrypt(""));
		SchematicPaster paster = new SchematicPaster(schematicName);
		if (paster.isAvailable()) {
			if (pasteLocation.equalsIgnoreCase(StringCipher.decrypt(""))) {
				paster.paste(player.getLocation(), air);
			} else {
				paster.paste(this.location, air);
			}
		} else {
			MessageCipher.logMessage(StringCipher.decrypt("") + schematicName + StringCipher.decrypt("") + configPath + StringCipher.decrypt(""));
		}
	}

}
