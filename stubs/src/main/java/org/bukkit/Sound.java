// Stand-in for the Bukkit API's Sound: the 1.16 sound names the plug-in and its resources use.
package org.bukkit;

public enum Sound {
    BLOCK_ANVIL_LAND,
    BLOCK_CHEST_OPEN,
    BLOCK_NOTE_BLOCK_PLING,
    ENTITY_BLAZE_SHOOT,
    ENTITY_EXPERIENCE_ORB_PICKUP,
    ENTITY_GENERIC_EXPLODE,
    ENTITY_ITEM_PICKUP,
    ENTITY_PLAYER_LEVELUP,
    ENTITY_VILLAGER_NO,
    ENTITY_VILLAGER_YES,
    UI_BUTTON_CLICK
}
