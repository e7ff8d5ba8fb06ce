package org.talvatec.superluckyblock.api.enums;

/**
 * The three ways a LuckyBlock can be opened.
 */
public enum OpenMode {

    /**
     * Mode indicating that we are breaking the LuckyBlock.
     */
    BREAK,

    /**
     * Mode indicating that we are clicking on a placed LuckyBlock.
     */
    CLICK_PLACED,

    /**
     * Mode indicating that we are clicking on a non-placed LuckyBlock in hand.
     */
    CLICK_HAND
}
