/*
 * Starts a server whose settings.yml has SaveRate lowered from 5 to 1, then checks the
 * blocks-broken count through the %superluckyblock_blocks_broken% placeholder and directly in the
 * SQLite file. Helpers open a luckyblock, read the placeholder, and write or read rows over JDBC.
 * The tests run in a fixed order because they share players and the last one stops the server.
 */
package org.talvatec.superluckyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Optional;
import java.util.UUID;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/**
 * Job 12 in SQLite mode: the blocks-broken count, the save task and the placeholder. The round trip
 * stops the server, so it runs last.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class BlocksBrokenTest {
    private static TestServer server;
    private static String url;

    @BeforeAll
    static void start() {
        server = new TestServer()
                .write("settings.yml", TestServer.resource("settings.yml").replace("SaveRate: 5", "SaveRate: 1"))
                .write("luckyblocks/default.yml", TestServer.luckyblock("Apples"))
                .start();
        // Points at the database file the plugin writes in its data folder. SQLite needs no user
        // or password, hence the nulls passed below.
        url = "jdbc:sqlite:" + server.getDataFolder().getAbsolutePath() + "/SuperLuckyBlock.db";
    }

    static String uuid(String name) {
        // Builds the name-based UUID that Bukkit gives offline players, so rows match the test
        // players without a lookup.
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)).toString();
    }

    static void open(TestServer server, String name) {
        // Reuses one spot: each call places a fresh gold block there and breaks it.
        server.run("setblock world 5 64 5 GOLD_BLOCK");
        String out = server.run("break " + name + " 5 64 5");
        assertTrue(out.contains("[to " + name + "] [SuperLuckyBlock] An apple a day keeps the doctor away!"), out);
    }

    static String papi(TestServer server, String name) {
        return server.run("papi " + name + " %superluckyblock_blocks_broken%");
    }

    /**
     * The values bind to the statement's placeholders in order, starting at parameter 1.
     */
    static void update(String url, String user, String password, String sql, Object... values) throws SQLException {
        try (Connection con = DriverManager.getConnection(url, user, password);
             PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++)
                ps.setObject(i + 1, values[i]);
            ps.executeUpdate();
        }
    }

    static int stored(String url, String user, String password, String name) throws SQLException {
        try (Connection con = DriverManager.getConnection(url, user, password);
             PreparedStatement ps = con.prepareStatement("SELECT blocks_broken FROM superluckyblock_players WHERE uuid=?")) {
            ps.setString(1, uuid(name));
            try (ResultSet result = ps.executeQuery()) {
                // -1 marks a player with no row.
                return result.next() ? result.getInt(1) : -1;
            }
        }
    }

    @Test
    @Order(1)
    void placeholderAnswers() {
        server.run("join Carl");
        assertEquals("0", papi(server, "Carl"));
        // A player not in the cache gets this text, and an unknown placeholder comes back
        // unchanged.
        assertEquals("Player not in cache.", papi(server, "Nobody"));
        assertEquals("%superluckyblock_other%", server.run("papi Carl %superluckyblock_other%"));
    }

    @Test
    @Order(2)
    void saveTaskSavesAndEvictsOfflinePlayers() throws SQLException {
        server.run("join Alex");
        server.run("join Bob");
        open(server, "Bob");
        server.run("quit Bob");
        // The 1200 ticks let the save task run with SaveRate 1. Bob's count of 1 is saved and his
        // profile evicted, while the online Alex stays cached.
        server.run("tick 1200");

        assertEquals("Player not in cache.", papi(server, "Bob"));
        assertEquals(1, stored(url, null, null, "Bob"));
        assertEquals("0", papi(server, "Alex"));
    }

    @Test
    @Order(3)
    void countIsReadFromAndSavedToTheFile() throws SQLException {
        // The row exists before Steve joins, so the join reads 5 instead of inserting 0.
        update(url, null, null, "INSERT INTO superluckyblock_players VALUES (?, ?)", uuid("Steve"), 5);
        server.run("join Steve");
        assertEquals("5", papi(server, "Steve"));
        // A profile reports loading done only once the stored count is in (tried a few times, as
        // the count and the flag arrive on other threads).
        for (int i = 0; i < 20; i++) {
            SuperLuckyProfile profile = new SuperLuckyProfile(Bukkit.getPlayer("Steve"));
            for (long end = System.nanoTime() + 5_000_000_000L; !profile.isProfileLoadingDone() && System.nanoTime() < end; )
                Thread.onSpinWait();
            assertEquals(Optional.of(5), profile.getBlocksBroken());
        }
        // Two more openings raise the count from 5 to 7.
        open(server, "Steve");
        open(server, "Steve");
        assertEquals("7", papi(server, "Steve"));

        // Stopping must save the cached count, so the file then holds 7.
        server.run("stop");
        assertEquals(7, stored(url, null, null, "Steve"));
    }
}
