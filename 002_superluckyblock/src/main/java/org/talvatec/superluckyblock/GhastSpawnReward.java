/*
 * Spawns a configured number of ghasts at the given location in the player's world, with the count
 * read from this reward's configuration path plus a suffix key.
 */
package org.talvatec.superluckyblock;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class GhastSpawnReward extends AbstractSurprise {

	@Override
	public String getConfigPath() {
		return StringCipher.decrypt("");
	}

	public GhastSpawnReward(String path) {
		super(path);
	}

	@Override
	public void execute(Player p, Location l) {
		World w = p.getWorld();
		int amount = getConfig().getInt(getConfigPath() + StringCipher.decrypt(""));
		// The loop runs only for a positive count; each pass adds one ghast at the same location.
		for (int i = 0; i < amount; i++) {
			w.spawnEntity(l, EntityType.GHAST);
		}
	}

}
