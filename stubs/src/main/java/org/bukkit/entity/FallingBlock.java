// Stand-in for the Bukkit API's FallingBlock: a block falling as an entity.
package org.bukkit.entity;

import org.bukkit.Material;

public interface FallingBlock extends Entity {
    @Deprecated
    Material getMaterial();
}
