/*
 * Starts a test server with four luckyblock files. Then, as an outside plug-in would, it registers
 * an emerald surprise on all four, gives animated.yml a lifting animation and registers a listener
 * that cancels Dora's breaks. The tests share that server and its registrations, so each test
 * places its blocks at its own coordinates and joins its own players. They check that the
 * registered surprise is drawn, that the animation runs on an armor stand before the surprise,
 * that a cancelled break event stops both opening modes, and that a permission-bound custom
 * surprise is passed over.
 */
package org.talvatec.superluckyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;


import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Particle;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvatec.superluckyblock.api.SuperLuckyAPI;
import org.talvatec.superluckyblock.api.animations.Animation;
import org.talvatec.superluckyblock.api.events.LuckyblockBreakEvent;
import org.talvatec.superluckyblock.api.luckyblocks.Surprise;
import org.talvatec.superluckyblock.api.managers.LuckyblockManager;

/**
 * Plays another plug-in that uses SuperLuckyBlock's API: it registers its own surprise, gives a
 * luckyblock an animation and cancels LuckyblockBreakEvent for the player Dora.
 */
public class ApiTest {

    private static TestServer server;

    /** The other plug-in's surprise: drops 7 emeralds where it runs. */
    public static class EmeraldSurprise implements Surprise {
        @Override public String getConfigPath() { return "Surprises.Emeralds"; }
        @Override public void execute(Player player, Location location) {
            location.getWorld().dropItem(location, new ItemStack(Material.EMERALD, 7));
        }
        @Override public String getName() { return "Emeralds"; }
        /**
         * One chance, against guarded.yml's permission-bound surprise at ten.
         */
        @Override public double getChance() { return 1; }
        @Override public boolean isMessageSet() { return true; }
        @Override public String getMessage() { return "&aEmeralds from the other plug-in!"; }
    }

    /** Lifts the stand one block a frame, with a flame at it, and stops after three frames. */
    public static class LiftAnimation extends Animation {
        /**
         * Counts the frames of this one instance, which stays on animated.yml until a test clears
         * it.
         */
        private int frames;

        /**
         * Three frames at five ticks each end well inside the 20 ticks the test advances.
         */
        @Override protected long getTickRate() { return 5; }

        @Override public void animate(ArmorStand armorStand, Location location) {
            armorStand.teleport(armorStand.getLocation().add(0, 1, 0));
            armorStand.getWorld().spawnParticle(Particle.FLAME, armorStand.getLocation(), 1);
            // Stopping after the third frame leaves the stand three blocks up, so for a block at y
            // 64 the surprise lands at y 67.
            if (++frames == 3)
                stop();
        }
    }

    public static class Guard implements Listener {
        @EventHandler
        public void onOpen(LuckyblockBreakEvent event) {
            // Sets the flag both ways, so every other player's break goes through uncancelled.
            event.setCancelled(event.getPlayer().getName().equals("Dora"));
        }
    }

    @BeforeAll
    static void start() {
        // Each later file swaps the template's GOLD_BLOCK for its own block, so a test picks its
        // luckyblock by the block it places. clicked.yml also opens on a click on the placed
        // block.
        server = new TestServer()
                .write("luckyblocks/default.yml", TestServer.luckyblock(null))
                .write("luckyblocks/animated.yml", TestServer.luckyblock(null, "material:GOLD_BLOCK", "material:EMERALD_BLOCK"))
                .write("luckyblocks/clicked.yml", TestServer.luckyblock(null, "material:GOLD_BLOCK", "material:DIAMOND_BLOCK", "Mode: BREAK", "Mode: CLICKPLACED"))
                .write("luckyblocks/guarded.yml", TestServer.luckyblock(null, "material:GOLD_BLOCK", "material:IRON_BLOCK",
                        "    Chance: 0\n    Permission:\n      Enabled: false", "    Chance: 10\n    Permission:\n      Enabled: true",
                        "Commands:\n      Enabled: true", "Commands:\n      Enabled: false"))
                .start();
        // What the other plug-in does once SuperLuckyBlock is enabled.
        LuckyblockManager manager = SuperLuckyAPI.getLuckyblockManager();
        Surprise emeralds = new EmeraldSurprise();
        // Both "default" and "animated.yml" are passed, so the lookup takes the name with or
        // without its extension.
        manager.registerSurprise("default", emeralds);
        manager.registerSurprise("animated.yml", emeralds);
        manager.registerSurprise("clicked", emeralds);
        manager.registerSurprise("guarded", emeralds);
        manager.getLuckyBlockByFileName("animated.yml").setAnimation(new LiftAnimation());
        Bukkit.getPluginManager().registerEvents(new Guard(), SuperLuckyAPI.getPlugin());
    }

    @Test
    void registeredSurpriseIsDrawn() {
        server.run("join Alex");
        server.run("setblock world 10 64 10 GOLD_BLOCK");
        String out = server.run("break Alex 10 64 10");
        assertTrue(out.contains("drop EMERALD x7 at world 10 64 10"), out);
        assertTrue(out.contains("[to Alex] [SuperLuckyBlock] Emeralds from the other plug-in!"), out);
        // Registering a surprise must not add a second default.yml entry.
        assertEquals(1, SuperLuckyAPI.getLuckyblockManager().getLuckyBlocks().stream()
                .filter(luckyblock -> luckyblock.getFileName().equals("default.yml")).count());
    }

    @Test
    void animationRunsOnTheStandBeforeTheSurprise() {
        server.run("join Ann");
        server.run("setblock world 20 64 20 EMERALD_BLOCK");
        String out = server.run("break Ann 20 64 20");
        assertTrue(out.contains("spawn ARMOR_STAND at world 20 64 20"), out);
        // The break only spawns the stand; nothing drops until the animation ends.
        assertFalse(out.contains("drop EMERALD"), out);

        out = server.run("tick 20");
        // Splitting with limit -1 keeps trailing empty parts, so the part count minus one equals
        // the number of flame lines: three lines give four parts.
        assertEquals(3, out.split("particle FLAME x1", -1).length - 1, out);
        assertTrue(out.contains("particle FLAME x1 at world 20 67 20"), out);
        assertTrue(out.contains("drop EMERALD x7 at world 20 67 20"), out);
        assertTrue(out.contains("[to Ann] [SuperLuckyBlock] Emeralds from the other plug-in!"), out);

        // Without an animation again, it opens at once.
        SuperLuckyAPI.getLuckyblockManager().getLuckyBlockByFileName("animated.yml").setAnimation(null);
        server.run("setblock world 22 64 20 EMERALD_BLOCK");
        out = server.run("break Ann 22 64 20");
        assertTrue(out.contains("drop EMERALD x7 at world 22 64 20") && !out.contains("ARMOR_STAND"), out);
    }

    @Test
    void cancelledBreakEventKeepsTheLuckyblockShut() {
        server.run("join Dora");
        server.run("join Eve");
        server.run("setblock world 30 64 30 GOLD_BLOCK");
        String out = server.run("break Dora 30 64 30");
        // The Guard cancels Dora's break, so neither an animation particle nor a drop appears.
        assertFalse(out.contains("particle") || out.contains("drop EMERALD"), out);

        server.run("setblock world 32 64 30 DIAMOND_BLOCK");
        // clicked.yml opens on a right click on the placed block; the cancelled event must leave
        // the diamond block in place.
        out = server.run("click Dora right 32 64 30");
        assertFalse(out.contains("particle") || out.contains("drop EMERALD"), out);
        assertTrue(server.run("look world 32 64 30 0").contains("DIAMOND_BLOCK"));

        // Eve is not cancelled, so the same block opens for her.
        out = server.run("click Eve right 32 64 30");
        assertTrue(out.contains("drop EMERALD x7 at world 32 64 30"), out);
    }

    @Test
    void customSurprisePermissionIsChecked() {
        // guarded.yml's Example surprise (chance 10) needs superluckyblock.custom.example; a player
        // without it always gets the emeralds (chance 1) instead.
        server.run("join Gus");
        // Three separate blocks at z 40 to 42, and each must give the emeralds because Gus lacks
        // the permission.
        for (int i = 0; i < 3; i++) {
            server.run("setblock world 40 64 4" + i + " IRON_BLOCK");
            String out = server.run("break Gus 40 64 4" + i);
            assertTrue(out.contains("drop EMERALD x7 at world 40 64 4" + i), out);
            assertFalse(out.contains("You found the example surprise!"), out);
        }
    }
}
