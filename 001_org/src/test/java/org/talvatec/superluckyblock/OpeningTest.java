/*
 * One server holds four luckyblocks. The default gold block opens on break under a permission, the
 * iron block has break prevention and creative restriction turned off, and two heads open by
 * click: one placed, one held from a texture URL. Six more luckyblocks, in both click modes, are
 * switched off in world. The tests break or click as different players and compare the printed
 * block, particle, sound, drop and message lines, the inventory and the blocks-broken placeholder.
 */
package org.talvatec.superluckyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;


import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Job 7: opening luckyblocks of the three kinds by their modes, and the rules around breaking one.
 */
class OpeningTest {
    private static TestServer server;

    @BeforeAll
    static void start() {
        server = new TestServer()
                .write("luckyblocks/default.yml", TestServer.luckyblock("Apples",
                        "  Permission:\n    Enabled: false", "  Permission:\n    Enabled: true"))
                .write("luckyblocks/iron.yml", TestServer.luckyblock("Obsidian",
                        "material:GOLD_BLOCK", "material:IRON_BLOCK",
                        "  Permission:\n    Enabled: false", "  Permission:\n    Enabled: true",
                        "PreventBreak: true", "PreventBreak: false",
                        "Allowed: false", "Allowed: true"))
                .write("luckyblocks/head.yml", TestServer.luckyblock("Obsidian",
                        "\"material:GOLD_BLOCK\"", "Notch", "Mode: BREAK", "Mode: CLICKPLACED"))
                .write("luckyblocks/url.yml", TestServer.luckyblock("Netherstar",
                        "\"material:GOLD_BLOCK\"", "\"http://textures.minecraft.net/texture/abc\"",
                        "Mode: BREAK", "Mode: CLICKHAND"));
        // Luckyblocks of both click modes that are off in the world the others open in.
        String[] off = {"SPONGE", "CLICKHAND", "SNOW_BLOCK", "CLICKHAND", "ICE", "CLICKHAND",
                "SAND", "CLICKPLACED", "GRAVEL", "CLICKPLACED", "GLASS", "CLICKPLACED"};
        // i steps by two through the name and mode pairs, so the files are off0, off2 and so on up
        // to off10. In each one, world replaces disabled_world in the disabled list.
        for (int i = 0; i < off.length; i += 2)
            server.write("luckyblocks/off" + i + ".yml", TestServer.luckyblock("Apples", "material:GOLD_BLOCK", "material:" + off[i],
                    "Mode: BREAK", "Mode: " + off[i + 1], "- disabled_world", "- world"));
        // The server starts only after every file is written, so the plug-in loads all of them.
        server.start();
    }

    @Test
    void breakOpensMaterialLuckyblock() {
        server.run("join Ann");
        server.run("perm Ann superluckyblock.open.default true");
        server.run("setblock world 5 64 5 GOLD_BLOCK");
        String out = server.run("break Ann 5 64 5");
        // The lines come in this order: the block is removed, then the particle, sound and drop,
        // and then the message.
        assertTrue(out.contains("block AIR at world 5 64 5\n"
                + "particle VILLAGER_HAPPY x20 at world 5 64 5\n"
                + "sound ENTITY_PLAYER_LEVELUP at world 5 64 5\n"
                + "drop APPLE x5 at world 5 64 5\n"
                + "[to Ann] [SuperLuckyBlock] An apple a day keeps the doctor away!"), out);
        // One opening raises the count to 1.
        assertEquals("1", server.run("papi Ann %superluckyblock_blocks_broken%"));
    }

    @Test
    void clickOpensPlacedHeadAndHeldUrlHead() {
        server.run("join Ben");
        server.run("slb give Ben head");
        // Placing the head luckyblock makes a player head block whose owner is taken from the
        // file.
        assertTrue(server.run("place Ben 3 64 3").contains("block PLAYER_HEAD at world 3 64 3"));
        assertTrue(server.run("look world 3 64 3 0").contains("PLAYER_HEAD owner=Notch"));
        String out = server.run("click Ben right 3 64 3");
        assertTrue(out.contains("block AIR at world 3 64 3"), out);
        assertTrue(out.contains("drop OBSIDIAN x10 at world 3 64 3\n[to Ben] [SuperLuckyBlock] You found obsidian!"), out);

        server.run("slb give Ben url 2");
        server.run("hold Ben 0");
        out = server.run("click Ben right");
        assertTrue(out.contains("drop NETHER_STAR x1 at world 0 64 0\n[to Ben] [SuperLuckyBlock] You found a nether star!"), out);
        // Two URL heads were given and one was used, so one is left.
        assertTrue(server.run("inv Ben").contains("slot 0: PLAYER_HEAD x1"));
        // Still known for what it is after a reload.
        server.run("slb reload");
        // After the reload the held head is still recognised and opens on a left click too.
        assertTrue(server.run("click Ben left").contains("You found a nether star!"));
        assertFalse(server.run("inv Ben").contains("slot 0:"));
        // One placed head plus two URL heads makes 3.
        assertEquals("3", server.run("papi Ben %superluckyblock_blocks_broken%"));
    }

    @Test
    void luckyblocksOffInTheWorldLeaveTheOthersOpen() {
        server.run("join Eli");
        server.run("slb give Eli url 4");
        server.run("slb give Eli head 4");
        // Each reload makes the luckyblocks anew, so they are met in another order.
        for (int i = 0; i < 4; i++) {
            // Each pass reloads, so the off luckyblocks come in a new order before the held and
            // placed heads are tried.
            server.run("slb reload");
            server.run("hold Eli 0");
            assertTrue(server.run("click Eli right").contains("You found a nether star!"));
            server.run("hold Eli 1");
            // "4" + i gives x values of 40 to 43, so each pass places on a free spot.
            server.run("place Eli 4" + i + " 64 3");
            assertTrue(server.run("click Eli right 4" + i + " 64 3").contains("You found obsidian!"));
        }
    }

    @Test
    void breakRefusedWithoutPermissionInCreativeAndInDisabledWorld() {
        server.run("join Cid");
        server.run("setblock world 7 64 7 GOLD_BLOCK");
        // Without the permission, breaking the gold luckyblock is refused, while plain dirt breaks
        // as normal.
        assertEquals("[to Cid] [SuperLuckyBlock] You are not allowed to break this luckyblock.", server.run("break Cid 7 64 7"));
        server.run("setblock world 8 64 8 DIRT");
        assertEquals("block AIR at world 8 64 8", server.run("break Cid 8 64 8"));

        server.run("perm Cid superluckyblock.open.default true");
        server.run("gamemode Cid creative");
        // With the permission but in creative mode, the break is refused and the gold block stays.
        assertEquals("[to Cid] [SuperLuckyBlock] You cannot use luckyblocks in creative mode.", server.run("break Cid 7 64 7"));
        assertTrue(server.run("look world 7 64 7 0").contains("block at 7 64 7: GOLD_BLOCK"));

        server.run("gamemode Cid survival");
        server.run("tp Cid disabled_world 0 64 0");
        server.run("setblock disabled_world 7 64 7 GOLD_BLOCK");
        // In disabled_world the gold block breaks as an ordinary block, with no opening.
        assertEquals("block AIR at disabled_world 7 64 7", server.run("break Cid 7 64 7"));
    }

    @Test
    void withoutPreventBreakTheBlockJustBreaksAndCreativeMayOpen() {
        server.run("join Dee");
        server.run("setblock world 9 64 9 IRON_BLOCK");
        // With PreventBreak false, a player without the permission just breaks the block and gets
        // no refusal.
        assertEquals("block AIR at world 9 64 9", server.run("break Dee 9 64 9"));

        server.run("perm Dee superluckyblock.open.default true");
        server.run("gamemode Dee creative");
        server.run("setblock world 9 64 9 IRON_BLOCK");
        // Allowed is true for iron, so a creative player with the permission opens it.
        assertTrue(server.run("break Dee 9 64 9").contains("You found obsidian!"));
    }
}
