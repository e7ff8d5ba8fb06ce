package org.talvatec.superluckyblock;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class SpawnXpBottlesAction extends AbstractSurprise {
	public SpawnXpBottlesAction(String configPath) {
		super(configPath);
	}

	@Override
	public void execute(Player player, Location location) {
		World world = player.getWorld();

		int count = getConfig().getInt(getConfigPath() + LuckyblockBreakListener.decryptString(""));
		int yOffset = getConfig().getInt(getConfigPath() + LuckyblockBreakListener.decryptString(""));

		for (int i = 0; i < count; i++) {
			Bukkit.getScheduler().runTaskLater(SuperLuckyBlock.getInstance(), () -> {
				world.spawnEntity(new Location(world,
						location.getBlockX() + RandomUtil.randomInt(-3, 3),
						location.getBlockY() + yOffset,
						location.getBlockZ() + RandomUtil.randomInt(-3, 3)), EntityType.THROWN_EXP_BOTTLE);
			}, i * 10L);
		}
	}

	@Override
	public String getConfigPath() {
		return LuckyblockBreakListener.decryptString("");
	}
}
