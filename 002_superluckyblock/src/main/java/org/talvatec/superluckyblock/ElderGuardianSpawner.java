package org.talvatec.superluckyblock;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;

public class ElderGuardianSpawner extends AbstractSurprise {

    @Override
    public String getConfigPath() {
        return LuckyblockBreakListener.decryptString("");
    }

    public ElderGuardianSpawner(String id) {
        super(id);
    }

    @Override
    public void execute(Player player, Location loc) {
        World world = player.getWorld();
        int amount = getConfig().getInt(
                getConfigPath() + LuckyblockBreakListener.decryptString("")
        );

        for (int i = 0; i < amount; i++) {
            world.spawnEntity(loc, EntityType.ELDER_GUARDIAN);
        }
    }
}
