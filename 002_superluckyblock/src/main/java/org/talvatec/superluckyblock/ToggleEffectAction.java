package org.talvatec.superluckyblock;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class ToggleEffectAction extends AbstractSurprise {

	public ToggleEffectAction(String configPath) {
		super(configPath);
	}

	@Override
	public void execute(Player player, Location location) {
		boolean toggle = getConfig().getBoolean(getConfigPath() + LuckyblockBreakListener.decryptString(""));

		new SchematicPaster(LuckyblockBreakListener.decryptString("")).paste(player.getLocation(), toggle);

	}

	@Override
	public String getConfigPath() {
		return LuckyblockBreakListener.decryptString("");
	}
}
