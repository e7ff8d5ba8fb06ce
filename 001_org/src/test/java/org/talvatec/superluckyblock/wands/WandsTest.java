/*
 * Drives wands on a shared TestServer. Each test gives wands with slb givewand, uses them with
 * click commands and checks the printed effects, health, the use count kept in an item tag,
 * cooldown messages and off-hand use.
 */
package org.talvatec.superluckyblock.wands;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvatec.superluckyblock.TestServer;

/** Job 9: wands given with /slb givewand and used with a click. */
class WandsTest {

    private static TestServer server;

    @BeforeAll
    static void start() throws IOException {
        String defaults = new String(WandsTest.class.getResourceAsStream("/default.yml").readAllBytes(), StandardCharsets.UTF_8);
        // A second luckyblock registers the wands a second time.
        server = new TestServer()
                .write("luckyblocks/second.yml", defaults.replace("material:GOLD_BLOCK", "material:DIAMOND_BLOCK"))
                .start();
    }

    @Test
    void eachWandDoesItsWork() {
        server.run("join Alex");
        // Given in this order, the wands fill slots 0 to 6, which effects[slot] below follows.
        for (String wand : new String[] {"Blaze", "Fireball", "Heal", "Lightning", "Slime", "TNT", "Example"})
            assertTrue(server.run("slb givewand Alex " + wand).contains("Gave the " + wand + " wand to Alex."));
        // Health set to 8 so the Heal wand's gain shows at the end.
        Bukkit.getPlayer("Alex").setHealth(8);
        // The block the Lightning wand's strike is expected to land on, at 0 65 5.
        server.run("setblock world 0 65 5 STONE");

        String[] effects = {
                "spawn BLAZE at world 0 66 0",
                "spawn FIREBALL at world 0 65 1\nsound ENTITY_BLAZE_SHOOT at world 0 65 0 to Alex\n",
                "particle HEART x50 at world 0 64 0",
                "lightning at world 0 65 5",
                "spawn SLIME at world 0 66 0",
                "spawn PRIMED_TNT at world 0 66 0",
                "spawn FALLING_BLOCK at world 0 66 0 (COBBLESTONE)\nspawn CHICKEN at world 0 64 0"};
        for (int slot = 0; slot < effects.length; slot++) {
            server.run("hold Alex " + slot);
            String out = server.run("click Alex right") + "\n" + server.run("tick 11");
            assertTrue(out.contains(effects[slot]), out);
            assertFalse(out.contains("cooldown"), out);
        }
        // Heal took health from 8 to 14.
        assertEquals(14, Bukkit.getPlayer("Alex").getHealth());
        // Occurrences of spawn FIREBALL in all output so far, counted as split pieces minus one.
        assertEquals(3, server.output().split("spawn FIREBALL").length - 1);
    }

    @Test
    void usesAreCountedOnTheItemAndTheCooldownCountsDown() {
        server.run("join Bo");
        server.run("slb givewand Bo TNT");
        server.run("click Bo right");
        // After one use the tag reads 4 uses left, so the wand has 5 in all.
        assertTrue(server.run("inv Bo").contains("slot 0: GUNPOWDER x1 name=\"\u00a74TNT Wand\" tags={superluckyblock:slb-wand-tnt-uses=4}"));

        String out = server.run("click Bo right");
        assertTrue(out.contains("[to Bo] [SuperLuckyBlock] This wand is on cooldown for 10 more second(s).")
                && !out.contains("spawn"), out);
        // 20 ticks, one second, takes the cooldown from 10 to 9.
        server.run("tick 20");
        assertTrue(server.run("click Bo right").contains("on cooldown for 9 more second(s)."));

        for (int use = 2; use <= 5; use++) {
            // 200 ticks is 10 seconds, enough for each cooldown to end; after the fifth use the
            // wand is gone.
            server.run("tick 200");
            assertTrue(server.run("click Bo right").contains("spawn PRIMED_TNT"));
        }
        assertFalse(server.run("inv Bo").contains("GUNPOWDER"));
    }

    @Test
    void aWandInTheOffHandIsCountedThereAndTheMainHandKeepsItsItem() {
        server.run("join Cal");
        server.run("slb givewand Cal TNT");
        // The wand moves to the off hand, slot 40, and the dirt then lands in slot 0.
        server.run("swap Cal");
        server.run("give Cal DIRT 3");
        assertTrue(server.run("click Cal right").contains("spawn PRIMED_TNT"));
        String inv = server.run("inv Cal");
        assertTrue(inv.contains("slot 0: DIRT x3") && inv.contains("slot 40: GUNPOWDER x1 name=\"\u00a74TNT Wand\" tags={superluckyblock:slb-wand-tnt-uses=4}"), inv);
    }
}
