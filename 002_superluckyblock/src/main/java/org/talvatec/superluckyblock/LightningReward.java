/*
 * Strikes one bolt of lightning, either at the player or at the reward location, chosen by a mode
 * string read from this reward's configuration path plus a suffix key.
 */
package org.talvatec.superluckyblock;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;

public class LightningReward extends AbstractSurprise {

	@Override
	public String getConfigPath() {
		return StringCipher.decrypt("");
	}

	@Override
	public void execute(Player p, Location l) {
		World w = p.getWorld();
		String mode = getConfig().getString(getConfigPath()
				+ StringCipher.decrypt(""));
		// The mode is compared case-insensitively with a fixed value; a match targets the player's
		// current position, and any other value targets the given location.
		if (mode.equalsIgnoreCase(StringCipher.decrypt(""))) {
			w.strikeLightning(p.getLocation());
		} else {
			w.strikeLightning(l);
		}
	}

	public LightningReward(String path) {
		super(path);
	}

}
