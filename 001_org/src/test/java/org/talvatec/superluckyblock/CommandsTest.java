/*
 * Runs a server with an extra noshop.yml, a copy of default.yml with economy off. It drives /slb
 * through console commands, "as" commands for players and the command's own tab completer. The
 * console sees every subcommand, while players get only what their single permissions allow, and
 * refusals come back as one prefixed line. All tests share the server, so each joins its own
 * players. The reload test deletes the unreadable file it creates so later reloads are not
 * affected.
 */
package org.talvatec.superluckyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import stub.StubServer;

/**
 * Jobs 2, 3, 4 and the refusals of job 5: the /slb subcommands through the console, as the console
 * sender, an op and players with single permissions.
 */
class CommandsTest {
    /**
     * Prefixed messages start with this; the help lines after the header are sent without it.
     */
    private static final String PREFIX = "[SuperLuckyBlock] ";
    private static TestServer server;

    @BeforeAll
    static void start() {
        String lb = TestServer.resource("default.yml");
        server = new TestServer()
                .write("luckyblocks/noshop.yml", lb.replace("  Economy:\n    Enabled: true", "  Economy:\n    Enabled: false"))
                .start();
    }

    private static List<String> tab(CommandSender sender, String... args) {
        // Index 0 of args is the subcommand name, so tab(x, "") completes subcommands and tab(x,
        // "give", "") completes the player.
        return Bukkit.getPluginCommand("slb").tabComplete(sender, "slb", args);
    }

    @Test
    void helpUnknownAndPermission() {
        // The console holds every permission, so the bare command lists all eight usages.
        String all = server.run("slb");
        for (String usage : new String[] {"convert", "debug", "give <player> <luckyblock> [amount]", "giveall <luckyblock> [amount]",
                "givewand <player> <wand>", "help", "reload", "shop <luckyblock>"})
            assertTrue(all.contains("/slb " + usage + " - "), all);
        assertTrue(all.startsWith(PREFIX + "SuperLuckyBlock commands:"), all);

        server.run("join Hana");
        server.run("perm Hana superluckyblock.help");
        server.run("perm Hana superluckyblock.give");
        String help = server.run("as Hana slb help");
        assertTrue(help.contains("[to Hana] /slb give <player>"), help);
        assertTrue(help.contains("[to Hana] /slb help - "), help);
        assertFalse(help.contains("giveall") || help.contains("reload") || help.contains("shop"), help);

        server.run("join Nils");
        // Without superluckyblock.help even the bare command is refused.
        assertTrue(server.run("as Nils slb").contains("[to Nils] " + PREFIX + "You do not have permission to do that."));
        assertTrue(server.run("as Nils slb give Nils default").contains("You do not have permission to do that."));
        assertTrue(server.run("slb nonsense").contains(PREFIX + "Unknown command. Use /slb help to see the commands."));
    }

    @Test
    void tabCompletionOffersWhatTheSenderMayUse() {
        server.run("join Tia");
        server.run("perm Tia superluckyblock.give");
        CommandSender console = Bukkit.getConsoleSender();
        CommandSender tia = ((StubServer) Bukkit.getServer()).player("Tia");

        // Subcommands come back sorted by name.
        assertEquals(Arrays.asList("convert", "debug", "give", "giveall", "givewand", "help", "reload", "shop"), tab(console, ""));
        assertEquals(Arrays.asList("give"), tab(tia, ""));
        assertTrue(tab(tia, "give", "").contains("Tia"));
        assertTrue(tab(tia, "give", "Tia", "").containsAll(Arrays.asList("default", "noshop")));
        // Without the giveall permission, no luckyblock names are offered after it.
        assertFalse(tab(tia, "giveall", "").contains("default"));
        assertTrue(tab(console, "givewand", "Tia", "").containsAll(Arrays.asList("Blaze", "Heal", "TNT")));
        // The shop completion offers noshop even though its economy is off.
        assertTrue(tab(console, "shop", "").contains("noshop"));
    }

    @Test
    void giveGiveallGivewandAndTheirRefusals() {
        server.run("join Gus");
        server.run("join Gwen");
        assertTrue(server.run("slb give Gus default 3").contains(PREFIX + "Gave 3 default luckyblock(s) to Gus."));
        // The name with its .yml extension also works, so 3 plus 1 gives the stack of 4.
        server.run("slb give Gus default.yml");
        assertTrue(server.run("inv Gus").contains("slot 0: GOLD_BLOCK x4 name=\"§6§lLucky Block\""));

        server.run("perm Gwen superluckyblock.giveall");
        // Giveall reaches every online player, the sender included: Gus goes from 4 to 6 and Gwen
        // gets 2.
        assertTrue(server.run("as Gwen slb giveall default 2").contains("[to Gwen] " + PREFIX
                + "Gave 2 default luckyblock(s) to every online player."));
        assertTrue(server.run("inv Gus").contains("slot 0: GOLD_BLOCK x6"));
        assertTrue(server.run("inv Gwen").contains("slot 0: GOLD_BLOCK x2"));

        // Lowercase "heal" still finds the Heal wand, which lands in the next free slot.
        assertTrue(server.run("slb givewand Gus heal").contains(PREFIX + "Gave the Heal wand to Gus."));
        assertTrue(server.run("inv Gus").contains("slot 1: FEATHER x1 name=\"§dHeal Wand\""));

        // Each refusal is exactly one line and gives nothing, as Gwen's unchanged stack confirms
        // below.
        assertEquals(PREFIX + "Usage: /slb give <player> <luckyblock> [amount]", server.run("slb give Gus"));
        assertEquals(PREFIX + "The player Nobody could not be found.", server.run("slb give Nobody default"));
        assertEquals(PREFIX + "The luckyblock nope does not exist.", server.run("slb give Gus nope"));
        assertEquals(PREFIX + "The amount must be a whole number above 0.", server.run("slb give Gus default 0"));
        assertEquals(PREFIX + "The amount must be a whole number above 0.", server.run("slb giveall default x"));
        assertEquals(PREFIX + "The luckyblock nope does not exist.", server.run("slb giveall nope"));
        assertEquals(PREFIX + "The player Nobody could not be found.", server.run("slb givewand Nobody Heal"));
        assertEquals(PREFIX + "The wand Nope does not exist.", server.run("slb givewand Gus Nope"));
        assertTrue(server.run("inv Gwen").contains("slot 0: GOLD_BLOCK x2"));
    }

    @Test
    void reloadKnowsANewFileAndDebugReportsIt() throws IOException {
        server.run("join Rex");
        // Unknown until the file is written and the configs are reloaded.
        assertEquals(PREFIX + "The luckyblock added does not exist.", server.run("slb give Rex added"));
        server.write("luckyblocks/added.yml", TestServer.resource("default.yml").replace("Mode: BREAK", "Mode: CLICKHAND"));
        assertEquals(PREFIX + "All configs and luckyblocks were reloaded.", server.run("slb reload"));
        assertTrue(server.run("slb give Rex added").contains("Gave 1 added luckyblock(s) to Rex."));

        String debug = server.run("slb debug");
        for (String line : new String[] {"Version: 2.0.0", "Vault economy hooked: yes", "WorldEdit hooked: yes",
                "PlaceholderAPI hooked: yes", "Database mode: sqlite", "Luckyblocks: 3"})
            assertTrue(debug.contains(line), debug);
        // added.yml is listed before default.yml, and the file's CLICKHAND shows up as CLICK_HAND.
        assertTrue(debug.matches("(?s).*\\n- added\\.yml: open mode CLICK_HAND, [1-9]\\d* surprises\\n- default\\.yml: open mode BREAK, .*"), debug);

        // A file that cannot be read is reported and left as it was.
        String broken = "Settings: [unclosed\n";
        File file = new File(server.getDataFolder(), "luckyblocks/broken.yml");
        server.write("luckyblocks/broken.yml", broken);
        // The error names the file, and the next line checks that loading it did not rewrite it.
        assertTrue(server.run("slb reload").contains("Failed to load configuration from " + file));
        assertEquals(broken, Files.readString(file.toPath()));
        // Deleted and reloaded so the shared server does not keep reporting this file.
        file.delete();
        server.run("slb reload");
    }

    @Test
    void shopRefusals() {
        server.run("join Sam");
        server.run("op Sam");
        assertEquals(PREFIX + "Only players can use this command.", server.run("slb shop default"));
        // lastLine skips any earlier output and compares only the final message.
        assertEquals("[to Sam] " + PREFIX + "The luckyblock nope does not exist.", lastLine(server.run("as Sam slb shop nope")));
        assertEquals("[to Sam] " + PREFIX + "The shop is disabled for the luckyblock noshop.", lastLine(server.run("as Sam slb shop noshop")));
        // A successful shop opening sends the player no message.
        assertFalse(server.run("as Sam slb shop default").contains("[to Sam]"));
    }

    static String lastLine(String out) {
        // Without a newline, lastIndexOf gives -1, so the whole string is returned.
        return out.substring(out.lastIndexOf('\n') + 1);
    }
}
