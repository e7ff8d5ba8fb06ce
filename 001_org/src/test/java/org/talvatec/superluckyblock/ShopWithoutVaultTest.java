/*
 * Starts the server without the Vault plugin and checks that an operator opening the shop gets the
 * no-economy refusal as the last printed line.
 */
package org.talvatec.superluckyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/** Job 5's refusal when no economy is there. */
class ShopWithoutVaultTest {

    @Test
    void shopNeedsAnEconomy() {
        TestServer server = new TestServer("Vault").start();
        server.run("join Vic");
        server.run("op Vic");
        assertEquals("[to Vic] [SuperLuckyBlock] No economy is available, so the shop cannot be used.",
                CommandsTest.lastLine(server.run("as Vic slb shop default")));
    }
}
