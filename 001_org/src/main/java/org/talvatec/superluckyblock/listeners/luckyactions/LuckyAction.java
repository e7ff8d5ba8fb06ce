package org.talvatec.superluckyblock.listeners.luckyactions;

import java.util.List;

import org.bukkit.event.Listener;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;

/**
 * Base for configurable lucky actions. Every config path is built as "LuckyActions.<name>....", so
 * getName() must match the section key in each lucky block's config.
 */
public abstract class LuckyAction implements Listener
{
    /**
     * Gets the name of the lucky action
     * @return the name of the lucky action
     */
    abstract String getName();

    /**
     * Gets whether the lucky action permission is enabled or not in
     * the specified {@link Luckyblock}.
     *
     * @param luckyblock The Lucky Block
     * @return whether the permission is enabled
     */
    public boolean isPermissionEnabled(Luckyblock luckyblock)
    {
        // With the name "Mining", this reads "LuckyActions.Mining.Permission.Enabled". An absent
        // key reads as false unless the config supplies a default.
        return luckyblock.getConfig().getBoolean("LuckyActions." + getName() + ".Permission.Enabled");
    }

    /**
     * Gets the lucky action permission of the specified {@link Luckyblock}.
     *
     * @param luckyblock The Lucky Block
     * @return the lucky action permission
     */
    public String getPermission(Luckyblock luckyblock)
    {
        return luckyblock.getConfig().getString("LuckyActions." + getName() + ".Permission.Permission");
    }

    /**
     * Gets all disabled worlds for the lucky action of the specified {@link Luckyblock}.
     *
     * @param luckyblock The Lucky Block
     * @return all disabled worlds for the lucky action
     */
    @SuppressWarnings("WeakerAccess")
    public List<String> getDisabledWorlds(Luckyblock luckyblock)
    {
        // An absent key gives an empty list, so no world is disabled.
        return luckyblock.getConfig().getStringList("LuckyActions." + getName() + ".DisabledWorlds");
    }
}
