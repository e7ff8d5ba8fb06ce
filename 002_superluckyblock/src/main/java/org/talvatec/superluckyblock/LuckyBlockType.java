/*
 * Describes one lucky block type loaded from its configuration. The constructor reads a display
 * name and a material string from the configuration and takes the material from that string. If
 * the name is not a known material, it logs a message and falls back to a fixed material. Items
 * and placed blocks count as this type by material alone, and surprises are kept in a set.
 */
package org.talvatec.superluckyblock;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.talvatec.superluckyblock.api.luckyblocks.Surprise;

public class LuckyBlockType extends AbstractLuckyblock {
	private final String blockName;
	private final String displayName;
	private final Material material;
	private final Set surprises;

	@Override
	public String getFileName() {
		// The suffix is appended only when the block name does not already end with it, so the
		// name never gets the suffix twice.
		String fileName = (this.blockName.endsWith(StringCipher.decrypt("")) ? this.blockName : new StringBuilder().insert(0, this.blockName)
				.append(StringCipher.decrypt(""))
				.toString());
		return fileName;
	}

	public LuckyBlockType(String blockName) {
		super(blockName);
		String materialName;
		this.surprises = new HashSet();
		this.blockName = blockName;
		String materialString = this.getConfig()
				.getString(StringCipher.decrypt(""));
		this.displayName = this.getConfig()
				.getString(StringCipher.decrypt(""));
		String[] materialParts = materialString.split(StringCipher.decrypt(""));
		// After the split, the second part is used when there is one, else the first; for a single
		// part, min(1, 0) picks index 0.
		if (MaterialUtil.isMaterialName(materialName = materialParts[Math.min(1, materialParts.length - 1)])) {
			this.material = MaterialUtil.parseMaterial(materialName);
		} else {
			// Unknown material: report it and fall back to a default one
			MessageCipher.logMessage(new StringBuilder().insert(0, StringCipher.decrypt(""))
					.append(materialString)
					.append(StringCipher.decrypt(""))
					.append(blockName)
					.append(StringCipher.decrypt(""))
					.toString());
			this.material = MaterialUtil.parseMaterial(StringCipher.decrypt(""));
		}
	}

	@Override
	public void addSurprise(Surprise surprise) {
		this.surprises.add(surprise);
	}

	@Override
	public ItemStack getLuckyBlockItem() {
		Material type = this.getMaterial();
		ItemStack luckyBlockItem = new ItemStack(type);
		ItemMeta meta = luckyBlockItem.getItemMeta();
		String convertedDisplayName = TextFormatter.colorize(this.displayName);
		// When getItemMeta returns null, the item is returned as it is, with no display name set.
		if (meta != null) {
			meta.setDisplayName(convertedDisplayName);
			luckyBlockItem.setItemMeta(meta);
		}
		return luckyBlockItem;
	}

	@Override
	public boolean isItemStackLuckyblock(ItemStack stack) {
		return stack.getType()
				.equals(this.getMaterial());
	}

	public Material getMaterial() {
		return this.material;
	}

	@Override
	public Set getSurprises() {
		return this.surprises;
	}

	@Override
	public boolean hasSurprise(Surprise surprise) {
		return this.surprises.contains(surprise);
	}

	@Override
	public boolean isBlockLuckyblock(Block block) {
		return block.getType()
				.equals(this.getMaterial());
	}
}
