/*
 * Spawns a configured number of slimes at the location, each set to a configured size. The world
 * comes from the player, and an amount of zero or less spawns none.
 */
package org.talvatec.superluckyblock;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Slime;

public class SlimeSpawnReward extends AbstractSurprise {

	@Override
	public void execute(Player player, Location location) {
		World world = player.getWorld();

		int amount = getConfig().getInt(getConfigPath() + PathDecoder.decode(""));
		int size = getConfig().getInt(getConfigPath() + PathDecoder.decode(""));

		for (int n = 0; n < amount; n++) {
			// spawnEntity returns an Entity, so the cast to Slime is needed before setSize.
			Slime slime = (Slime) world.spawnEntity(location, EntityType.SLIME);
			slime.setSize(size);
		}
	}

	@Override
	public String getConfigPath() {
		return PathDecoder.decode("");
	}

	public SlimeSpawnReward(String configPath) {
		super(configPath);
	}
}
