/*
 * Launches a timed series of fireballs from the player, each with a sound, using a count, a sound
 * and a delay read from the config section when the instance is created.
 */
package org.talvatec.superluckyblock;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.Player;

public class FireballShowerEffect extends LuckyBlockDrop {
	private final int fireballCount = getConfigSection()
			.getInt(DecryptorUtil.decryptString(""));
	private final Sound sound = SoundUtil.getSound(DecryptorUtil
			.decryptString(""));
	private final long delayTicks = getConfigSection().getLong(
			DecryptorUtil.decryptString(""));

	@Override
	public void spawnFireballs(final Player player, Location location) {
		for (int i = 0; i < fireballCount; i++) {
			// The i-th fireball is scheduled delayTicks * i ticks later, so a count of 3 with a
			// delay of 10 fires at 0, 10 and 20 ticks; each task plays the sound at volume 5 and
			// pitch 5.
			long delay = delayTicks * i;

			Bukkit.getScheduler().runTaskLater(
					SuperLuckyBlock.getInstance(),
					() -> {
						player.launchProjectile(Fireball.class);
						player.playSound(player.getEyeLocation(), sound, 5F, 5F);
					}, delay);
		}
	}

	@Override
	public String getEffectName() {
		return DecryptorUtil.decryptString("");
	}
}
