/*
 * Turns mining on in the default template, sets STONE to a chance of 100 and the reward to 2, and
 * enables the mining permission check. It then places and breaks blocks at 1 64 1. A permitted
 * survival player in world gets two luckyblocks and a message from stone but nothing from dirt.
 * Without the permission, in creative mode, or in disabled_world, there is no reward.
 */
package org.talvatec.superluckyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Job 10: breaking stone with lucky mining on and STONE:100 gives luckyblocks, under its
 * permission, creative and disabled-world rules.
 */
class LuckyMiningTest {
    private static TestServer server;

    @BeforeAll
    static void start() {
        server = new TestServer()
                .write("luckyblocks/default.yml", TestServer.luckyblock("Apples",
                        "  Mining:\n    Enabled: false", "  Mining:\n    Enabled: true",
                        "\"STONE:0.5\"", "\"STONE:100\"",
                        "RewardAmount: 1", "RewardAmount: 2",
                        "      Enabled: false\n      Permission: superluckyblock.mining.default",
                        "      Enabled: true\n      Permission: superluckyblock.mining.default"))
                .start();
    }

    /**
     * Sets the block and then breaks it, and returns only what the break printed.
     */
    private static String mine(String name, String world, String material) {
        server.run("setblock " + world + " 1 64 1 " + material);
        return server.run("break " + name + " 1 64 1");
    }

    @Test
    void miningStoneGivesLuckyblocks() {
        server.run("join Mia");
        server.run("perm Mia superluckyblock.mining.default true");
        // The reward message is printed before the broken block turns to air.
        assertEquals("[to Mia] [SuperLuckyBlock] You found a luckyblock while mining!\nblock AIR at world 1 64 1",
                mine("Mia", "world", "STONE"));
        // RewardAmount 2 gives a stack of two named gold blocks.
        assertTrue(server.run("inv Mia").contains("slot 0: GOLD_BLOCK x2 name=\"§6§lLucky Block\""));
        assertEquals("block AIR at world 1 64 1", mine("Mia", "world", "DIRT"));
        // The stack is still at 2, so breaking dirt added nothing.
        assertTrue(server.run("inv Mia").contains("slot 0: GOLD_BLOCK x2"));
    }

    @Test
    void noRewardWithoutPermissionInCreativeOrInDisabledWorld() {
        server.run("join Ned");
        // Ned has no mining permission yet.
        assertFalse(mine("Ned", "world", "STONE").contains("mining"));
        server.run("perm Ned superluckyblock.mining.default true");
        server.run("gamemode Ned creative");
        assertFalse(mine("Ned", "world", "STONE").contains("mining"));
        server.run("gamemode Ned survival");
        // Back in survival and holding the permission, only the disabled world can stop the reward
        // here.
        server.run("tp Ned disabled_world 0 64 0");
        assertFalse(mine("Ned", "disabled_world", "STONE").contains("mining"));
        assertFalse(server.run("inv Ned").contains("GOLD_BLOCK"));
    }
}
