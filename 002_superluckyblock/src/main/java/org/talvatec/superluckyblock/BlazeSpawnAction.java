package org.talvatec.superluckyblock;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class BlazeSpawnAction extends AbstractSurprise {
	public BlazeSpawnAction(String configPath) {
		super(configPath);
	}

	@Override
	public void execute(Player player, Location location) {
		World world = player.getWorld();

		int count = getConfig().getInt(getConfigPath() + LuckyblockBreakListener.decryptString(""));

		for (int i = 0; i < count; i++) {
			world.spawnEntity(location, EntityType.BLAZE);
		}
	}

	@Override
	public String getConfigPath() {
		return LuckyblockBreakListener.decryptString("");
	}
}
