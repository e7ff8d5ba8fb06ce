/*
 * Checks the blocks-broken count in MySQL mode. The settings.yml from the class path is edited to
 * point at a local database, a row with a count of 5 is seeded, the player joins and opens two
 * luckyblocks, and the test then sees 7 and reads 7 back after stop. When nothing listens on port
 * 3306 the test is skipped.
 */
package org.talvatec.superluckyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assumptions.assumeTrue;
import static org.talvatec.superluckyblock.BlocksBrokenTest.open;
import static org.talvatec.superluckyblock.BlocksBrokenTest.papi;
import static org.talvatec.superluckyblock.BlocksBrokenTest.stored;
import static org.talvatec.superluckyblock.BlocksBrokenTest.update;
import static org.talvatec.superluckyblock.BlocksBrokenTest.uuid;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.sql.SQLException;

import org.junit.jupiter.api.Test;

/**
 * Job 12 in MySQL mode against the MariaDB server that .ci/run sets up (database superluckyblock_test,
 * user slb). Its own JVM, because SqlConnector builds its pool once.
 */
class MysqlBlocksBrokenTest {
    private static final String URL = "jdbc:mysql://127.0.0.1:3306/superluckyblock_test";

    @Test
    void countIsReadFromAndSavedToTheServer() throws SQLException {
        // A plain socket probe with a 2 second timeout; assumeTrue(false) marks the test as
        // skipped rather than failed.
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("127.0.0.1", 3306), 2000);
        } catch (IOException e) {
            assumeTrue(false, "no MySQL server on 127.0.0.1:3306");
        }
        // Each replace targets one default line. The newline after the database name means only a
        // line whose value is exactly superluckyblock is changed.
        String settings = TestServer.resource("settings.yml").replace("Mode: sqlite", "Mode: mysql")
                .replace("Host: localhost", "Host: 127.0.0.1")
                .replace("Database: superluckyblock\n", "Database: superluckyblock_test\n")
                .replace("Username: root", "Username: slb").replace("Password: \"\"", "Password: slb");
        TestServer server = new TestServer().write("settings.yml", settings)
                .write("luckyblocks/default.yml", TestServer.luckyblock("Apples")).start();

        // Any row left from an earlier run is deleted first so the insert does not clash with it.
        update(URL, "slb", "slb", "DELETE FROM superluckyblock_players WHERE uuid=?", uuid("MysqlSteve"));
        update(URL, "slb", "slb", "INSERT INTO superluckyblock_players VALUES (?, ?)", uuid("MysqlSteve"), 5);
        server.run("join MysqlSteve");
        assertEquals("5", papi(server, "MysqlSteve"));
        open(server, "MysqlSteve");
        open(server, "MysqlSteve");
        // 5 stored plus 2 opens makes 7.
        assertEquals("7", papi(server, "MysqlSteve"));

        // Stopping the server saves the count, which is then read back from the database.
        server.run("stop");
        assertEquals(7, stored(URL, "slb", "slb", "MysqlSteve"));
    }
}
