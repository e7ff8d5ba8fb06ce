/*
 * Starts a server with default files and checks the enable log and the failed update check. It
 * also checks each default file and the database on disk, the slb command executor, the default
 * recipe and the placeholder reply for an unknown player, and that stopping disables the plug-in.
 */
package org.talvatec.superluckyblock;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;

class StartupTest {

    @Test
    void enablesWritesItsFilesAndStops() {
        TestServer server = new TestServer().start();
        File data = server.getDataFolder();

        assertTrue(server.output().contains("SuperLuckyBlock has been enabled!"), server.output());
        assertTrue(server.output().contains("Update check failed: COULD_NOT_CONNECT"));
        for (String name : new String[] {"settings.yml", "messages.yml", "wands.yml", "luckyblocks/default.yml",
                "schematics/slb_lavahole.schem", "SuperLuckyBlock.db"})
            assertTrue(new File(data, name).isFile(), name);
        // An executor must be bound to slb once the plug-in is enabled.
        assertNotNull(Bukkit.getPluginCommand("slb").getExecutor());
        assertTrue(server.run("recipes").contains("slb-default"));
        assertTrue(server.run("papi Nobody %superluckyblock_blocks_broken%").contains("Player not in cache."));

        server.run("stop");
        assertFalse(server.isPluginEnabled());
    }
}
