package org.talvatec.superluckyblock;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class PlayerLocationAction extends AbstractSurprise {

    public PlayerLocationAction(String id) {
        super(id);
    }

    @Override
    public String getConfigPath() {
        return LuckyblockBreakListener.decryptString("");
    }

    @Override
    public void execute(Player player, Location loc) {
        new SchematicPaster(LuckyblockBreakListener.decryptString(""))
                .paste(
                        player.getLocation(),
                        false
                );
    }
}
