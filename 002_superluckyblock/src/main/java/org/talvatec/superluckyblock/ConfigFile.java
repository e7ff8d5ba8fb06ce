package org.talvatec.superluckyblock;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Objects;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Configuration file stored in the plugin's data folder.
 *
 * <p>Adds concrete implementations for the abstract hooks in PluginConfig:</p>
 * <ul>
 *   <li>File resolution (creating/saving default file from resources)</li>
 *   <li>Touching all keys of the defaults</li>
 * </ul>
 */
public class ConfigFile extends PluginConfig {
	
	public static boolean enabled = false;
	
	/**
	 * Constructs a new ConfigFile wrapper around a YAML config.
	 *
	 * If {@code load} is true, loads defaults from the bundled resource.
	 */
	public ConfigFile(String path, boolean load) {
		if (load) {
			this.defaults = YamlConfiguration.loadConfiguration(new InputStreamReader(
					PluginConfig.class.getResourceAsStream(StringDecoder.decode("")),
					StandardCharsets.UTF_8));
			
			Objects.requireNonNull(defaults, StringDecoder.decode("") + path + StringDecoder.decode(""));
			
		} else {
			this.defaults = null;
		}
		
		// Resolve and load the actual file from the data folder
		this.configFile = resolveFile(path);
		loadFile();
		
	}
	
	/**
	 * Resolves the real file on disk, creating and populating it from
	 * the plugin's bundled resource if it doesn't exist yet.
	 */
	@Override
	public File resolveFile(String filename) {
		JavaPlugin plugin = SuperLuckyBlock.getInstance();
		
		File file = new File(
				plugin.getDataFolder() + File.separator + StringDecoder.decode(""),
				filename
				);
		
		if (file.exists()) {
			return file;
		}
		
		// File does not exist — create empty file structure
		ensureFileExists(filename);
		
		// If we have embedded defaults, copy them into the new file
		if (defaults != null) {
			try (
					InputStream defaultsInput = plugin.getResource(StringDecoder.decode(""));
					){
				Objects.requireNonNull(defaultsInput, StringDecoder.decode("") + filename);
				Files.copy(defaultsInput, Paths.get(file.toURI()), StandardCopyOption.REPLACE_EXISTING);
				
			} catch (IOException e) {
				new ErrorReporter(e).report();
			}
		}
		
		return file;
	}
	
	/**
	 * Default implementation - touches every key found in the defaults section.
	 */
	@Override
	public void touchAllKeys() {
		for (String key : this.defaults.getConfigurationSection("").getKeys(true)) {
			if (!key.contains(StringDecoder.decode("")) && !key.contains(StringDecoder.decode(""))) {
				get(key);
			}
		}
	}
	
	/**
	 * Ensures the file and any intermediate directories exist on disk.
	 *
	 * @param path relative path within the data folder
	 */
	@Override
	public void ensureFileExists(String path) {
		File dataFolder = new File(
				SuperLuckyBlock.getInstance().getDataFolder() + File.separator + StringDecoder.decode("")
				);
		
		// Create parent directories
		int lastSlash = path.lastIndexOf('/');
		File parent = new File(dataFolder, path.substring(0, lastSlash >= 0 ? lastSlash : 0));
		//noinspection ResultOfMethodCallIgnored
		parent.mkdirs();
		
		// Create the file if it doesn't exist
		File file = new File(dataFolder, path);
		try {
			if (!file.createNewFile()) {
				MessageCipher.logMessage(StringDecoder.decode("") + path);
			}
			
		} catch (IOException e) {
			MessageCipher.logMessage(StringDecoder.decode("") + path);
			new ErrorReporter(e).report();
		}
	}
	
}
