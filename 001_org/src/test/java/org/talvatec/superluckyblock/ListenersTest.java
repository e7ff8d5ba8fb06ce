/*
 * Builds one server with four luckyblock files taken from a template in which only Apples can
 * happen, and the files differ only by mode, block and PreventInteraction. The first test checks
 * that a creative player's right click on a guarded luckyblock, whether held or placed, sends the
 * denial and leaves the item or block in place. The same luckyblock opens in survival, and an
 * unguarded one opens even in creative. The second test checks that a join creates a profile with
 * a count of 0, and that a count stored before the join is loaded and still holds after a quit and
 * rejoin.
 */
package org.talvatec.superluckyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.SQLException;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Job 11: the creative interaction guard and the profile a joining player gets.
 */
class ListenersTest {
    /**
     * The text starts at the bracket that closes the recipient tag, so "[to Cora" followed by this
     * text matches a whole denial line.
     */
    private static final String DENIED = "] [SuperLuckyBlock] You cannot use luckyblocks in creative mode.";
    /**
     * This sound is printed when a luckyblock opens, so if it is missing, nothing was opened.
     */
    private static final String OPENED = "sound ENTITY_PLAYER_LEVELUP";
    private static TestServer server;

    @BeforeAll
    static void start() {
        String certain = TestServer.luckyblock("Apples");
        server = new TestServer()
                .write("luckyblocks/default.yml", certain)
                .write("luckyblocks/hand.yml", luckyblock(certain, "CLICKHAND", "DIAMOND_BLOCK", true))
                .write("luckyblocks/placed.yml", luckyblock(certain, "CLICKPLACED", "EMERALD_BLOCK", true))
                .write("luckyblocks/free.yml", luckyblock(certain, "CLICKHAND", "IRON_BLOCK", false))
                .start();
    }

    /**
     * Sets the mode, the block material and the guard flag in the template text, and each replace
     * changes every match it finds.
     */
    private static String luckyblock(String text, String mode, String material, boolean guarded) {
        return text.replace("Mode: BREAK", "Mode: " + mode).replace("material:GOLD_BLOCK", "material:" + material)
                .replace("PreventInteraction: true", "PreventInteraction: " + guarded);
    }

    @Test
    void creativeGuardStopsClicksOnGuardedLuckyblocks() {
        server.run("join Cora");
        server.run("slb give Cora hand");
        server.run("gamemode Cora creative");
        String out = server.run("click Cora right");
        assertTrue(out.contains("[to Cora" + DENIED) && !out.contains(OPENED), out);
        // The item is still in slot 0, which shows that the refused click did not use it up.
        assertTrue(server.run("inv Cora").contains("slot 0: DIAMOND_BLOCK x1"));

        server.run("gamemode Cora survival");
        server.run("slb give Cora placed");
        server.run("hold Cora 1");
        server.run("place Cora 3 64 3");
        server.run("gamemode Cora creative");
        out = server.run("click Cora right 3 64 3");
        assertTrue(out.contains("[to Cora" + DENIED) && !out.contains(OPENED), out);
        // The placed emerald block is still there after the refused click.
        assertTrue(server.run("look world 3 64 3 0").contains("EMERALD_BLOCK"));

        server.run("gamemode Cora survival");
        server.run("hold Cora 0");
        // The same held luckyblock opens in survival, so the earlier refusal came from creative
        // mode.
        assertTrue(server.run("click Cora right").contains(OPENED));

        server.run("slb give Cora free");
        server.run("gamemode Cora creative");
        out = server.run("click Cora right");
        // free.yml has PreventInteraction set to false, so creative mode does not block it.
        assertTrue(out.contains(OPENED) && !out.contains(DENIED), out);
    }

    @Test
    void joinLoadsOrCreatesTheProfile() throws SQLException {
        String url = "jdbc:sqlite:" + server.getDataFolder().getAbsolutePath() + "/SuperLuckyBlock.db";
        server.run("join Fresh");
        // Read straight from the SQLite file: a first join writes a row whose count is 0.
        assertEquals(0, BlocksBrokenTest.stored(url, null, null, "Fresh"));
        assertEquals("0", BlocksBrokenTest.papi(server, "Fresh"));

        // The row is inserted before Kept ever joins, so the 7 seen afterwards must have been read
        // from the database.
        BlocksBrokenTest.update(url, null, null, "INSERT INTO superluckyblock_players VALUES (?, ?)", BlocksBrokenTest.uuid("Kept"), 7);
        server.run("join Kept");
        assertEquals("7", BlocksBrokenTest.papi(server, "Kept"));
        server.run("quit Kept");
        // Rejoining after a quit must not throw in the join handling, and it must keep the count
        // of 7.
        String rejoin = server.run("join Kept");
        assertFalse(rejoin.contains("caught an exception"), rejoin);
        assertEquals("7", BlocksBrokenTest.papi(server, "Kept"));
    }
}
