/*
 * Each test joins a player, grants the shop permission, sets a balance and opens the default shop
 * as that player. It then clicks menu slots and compares the reply, the balance and the inventory.
 */
package org.talvatec.superluckyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Job 5's menu: the buy (28-30) and sell (32-34) buttons of /slb shop, through the Vault stand-in.
 */
class ShopMenuTest {
    private static final String PREFIX = "[SuperLuckyBlock] ";
    private static TestServer server;

    @BeforeAll
    static void start() {
        server = new TestServer().start();
    }

    /**
     * The player must join before the permission and balance can be set and the command can run as
     * them.
     */
    private static void open(String name, String money) {
        server.run("join " + name);
        server.run("perm " + name + " superluckyblock.shop true");
        server.run("eco " + name + " " + money);
        server.run("as " + name + " slb shop default");
    }

    @Test
    void buyAndSellMoveMoneyAndLuckyblocks() {
        open("Eve", "10000");
        assertEquals("[to Eve] " + PREFIX + "You bought 1 luckyblock(s).", server.run("slot Eve 28"));
        assertEquals("[to Eve] " + PREFIX + "You bought 32 luckyblock(s).", server.run("slot Eve 29"));
        assertEquals("[to Eve] " + PREFIX + "You bought 64 luckyblock(s).", server.run("slot Eve 30"));
        // 1 + 32 + 64 = 97 bought for 10000 - 300 = 9700, which is 100 each.
        assertEquals("balance Eve 300.0", server.run("balance Eve"));
        String inv = server.run("inv Eve");
        // 97 luckyblocks fill a stack of 64 in slot 0 and 33 in slot 1.
        assertTrue(inv.contains("  slot 0: GOLD_BLOCK x64 name=\"§6§lLucky Block\"\n  slot 1: GOLD_BLOCK x33"), inv);

        assertEquals("[to Eve] " + PREFIX + "You sold 1 luckyblock(s).", server.run("slot Eve 32"));
        assertEquals("[to Eve] " + PREFIX + "You sold 32 luckyblock(s).", server.run("slot Eve 33"));
        assertEquals("[to Eve] " + PREFIX + "You sold 64 luckyblock(s).", server.run("slot Eve 34"));
        // All 97 are sold for 5150 - 300 = 4850, which is 50 each.
        assertEquals("balance Eve 5150.0", server.run("balance Eve"));
        assertFalse(server.run("inv Eve").contains("  slot 0:"));
    }

    @Test
    void refusalsAndMenuItemsStayPut() {
        open("Fay", "150");
        // 32 at 100 each costs 3200, more than the balance of 150, so nothing changes.
        assertEquals("[to Fay] " + PREFIX + "You cannot afford that.", server.run("slot Fay 29"));
        assertEquals("[to Fay] " + PREFIX + "You do not have enough luckyblocks to sell.", server.run("slot Fay 32"));
        assertEquals("balance Fay 150.0", server.run("balance Fay"));

        // Slot 4 is a display item. Clicking it prints nothing, the listing still shows it and the
        // 32-lot button, and the player's own slot 0 stays empty.
        assertEquals("", server.run("slot Fay 4"));
        String inv = server.run("inv Fay");
        assertTrue(inv.contains("    slot 4: GOLD_BLOCK") && inv.contains("    slot 29: LIME_WOOL x32"), inv);
        assertFalse(inv.contains("  slot 0:"), inv);
    }
}
