/*
 * Runs every surprise through a shared TestServer driven by text commands and searches the printed
 * output with regular expressions. start() builds the luckyblock files from default.yml with
 * certain(): PREMADE entry i gets the material BLOCKS.get(i), and the three custom files get the
 * next three materials, so PREMADE order and BLOCKS order must stay in step with the tests. The
 * premade test places block i at x = 100 * (i + 1), breaks it, lets ticks pass and looks around
 * it. The custom test checks what a hand-written file gives, permissions and timed falling blocks.
 */
package org.talvatec.superluckyblock.surprises;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.bukkit.Material;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.talvatec.superluckyblock.TestServer;

/**
 * Job 8: every premade surprise, and custom surprises from a luckyblock file. Each surprise gets a
 * luckyblock file of its own, a copy of default.yml with a block of its own whose chances are all 0
 * but that surprise's, so breaking that block opens that surprise.
 */
class SurprisesTest {

    /** Surprise section, then what it leaves (patterns; @ is the x of its block, which stands at @ 64 0). */
    private static final String[][] PREMADE = {
            {"Blaze", "spawn BLAZE at world @ 64 0\nspawn BLAZE at world @ 64 0\n"},
            {"Bob", "ZOMBIE name=\"\u00a74Bob\" \\(visible\\) equipment=\\[mainhand=DIAMOND_SWORD x1 enchants=\\[DAMAGE_ALL=2, KNOCKBACK=3, FIRE_ASPECT=1\\], helmet=DIAMOND_HELMET x1 enchants=\\[PROTECTION_ENVIRONMENTAL=3\\]"},
            {"EXPBottleRain", "spawn THROWN_EXP_BOTTLE at world \\d+ 74 -?\\d\n"},
            {"ElderGuardian", "spawn ELDER_GUARDIAN at world @ 64 0"},
            {"EnderDragon", "spawn ENDER_DRAGON at world @ 64 0"},
            {"EnderMan", "spawn ENDERMAN at world @ 64 0"},
            {"FlyingEXPBottles", "BAT passengers=\\[THROWN_EXP_BOTTLE\\] effects=\\[INVISIBILITY 1 999999t\\] silent"},
            {"FlyingSkeletons", "BAT passengers=\\[SKELETON\\] effects=\\[INVISIBILITY 1 999999t\\] silent"},
            {"FlyingTNT", "BAT passengers=\\[PRIMED_TNT\\] effects=\\[INVISIBILITY 1 999999t\\] silent"},
            {"Ghast", "spawn GHAST at world @ 64 0"},
            {"GiantMagmaCube", "MAGMA_CUBE size=8"},
            {"GiantSlime", ": SLIME size=8"},
            {"GiantZombie", "spawn GIANT at world @ 64 0"},
            {"Guardians", "block WATER at world \\d+ 63 -1\n", "spawn GUARDIAN at world @ 64 0"},
            {"LightningCreeper", "spawn CREEPER at world @ 64 0", "lightning at world @ 64 0"},
            {"TamedWolf", "WOLF owner=Steve"},
            {"Apples", "drop APPLE x5 at world @ 64 0"},
            {"Bookshelfs", "drop BOOKSHELF x10 at world @ 64 0"},
            {"Buckets", "drop (WATER_|LAVA_|MILK_)?BUCKET x1 at world @ 64 0"},
            {"CraftingTable", "drop CRAFTING_TABLE x2 at world @ 64 0"},
            {"DiamondArmor", armour("DIAMOND")},
            {"EnchantmentItems", "drop LAPIS_LAZULI x16 at world @ 64 0\ndrop BOOK x10 at world @ 64 0\n"
                    + "drop ENCHANTING_TABLE x1 at world @ 64 0\ndrop EXPERIENCE_BOTTLE x16 at world @ 64 0"},
            {"EnderPearls", "drop ENDER_PEARL x8 at world @ 64 0"},
            {"Enderchest", "drop ENDER_CHEST x1 at world @ 64 0"},
            {"GoldArmor", armour("GOLDEN")},
            {"IronArmor", armour("IRON")},
            {"KnockbackStick", "item=STICK x1 enchants=\\[KNOCKBACK=5\\]"},
            {"LuckyBoots", "item=DIAMOND_BOOTS x1 name=\"\u00a7bLucky Boots\""},
            {"LuckyChestplate", "item=DIAMOND_CHESTPLATE x1 name=\"\u00a7bLucky Chestplate\""},
            {"LuckyHelmet", "item=DIAMOND_HELMET x1 name=\"\u00a7bLucky Helmet\""},
            {"LuckyLeggings", "item=DIAMOND_LEGGINGS x1 name=\"\u00a7bLucky Leggings\""},
            {"LuckySword", "item=DIAMOND_SWORD x1 name=\"\u00a7bLucky Sword\""},
            {"Minecart", "drop MINECART x1 at world @ 64 0\n(drop (|POWERED_|DETECTOR_|ACTIVATOR_)RAIL x1 at world @ 64 0\n){16}"},
            {"Minerals", "drop EMERALD x1 at world \\d+ 64 -?\\d\n", "drop COAL x1 at world \\d+ 64 -?\\d\n"},
            {"Netherstar", "drop NETHER_STAR x1 at world @ 64 0"},
            {"Obsidian", "drop OBSIDIAN x10 at world @ 64 0"},
            {"Explosion", "explosion 3.0 at world @ 64 0"},
            {"DiamondBlock", "spawn FALLING_BLOCK at world @ 79 0 \\(DIAMOND_BLOCK\\)"},
            {"EmeraldBlock", "spawn FALLING_BLOCK at world @ 79 0 \\(EMERALD_BLOCK\\)"},
            {"GoldBlock", "spawn FALLING_BLOCK at world @ 79 0 \\(GOLD_BLOCK\\)"},
            {"IronBlock", "spawn FALLING_BLOCK at world @ 79 0 \\(IRON_BLOCK\\)"},
            {"Lightning", "lightning at world @ 64 0"},
            // Asked for more items than its 12 entries, the lucky chest places each once.
            {"LuckyChest", "block at @ 64 0: CHEST items=\\[(slot \\d+: [A-Z_]+ x\\d+(, |\\])){12}"},
            {"Sign", "block at @ 64 0: [A-Z_]*SIGN lines=\\[\"\u00a7[6ab].{13}\", \".+\", "},
            // The building surprises work where the player stands (world 0 64 0); their schematics are blank.
            {"LavaHole", "paste slb_lavahole.schem 0 blocks at world 0 64 0"},
            {"SlimeHouse", "paste slb_slimehouse.schem 0 blocks at world 0 64 0"},
            {"LavaTrap", "paste slb_trap.schem 0 blocks at world 0 64 0", "block LAVA at world 0 67 0"},
            {"AnvilTrap", "paste slb_trap.schem 0 blocks at world 0 64 0\nblock ANVIL at world 0 74 0"},
    };

    /**
     * Every Material but AIR and GOLD_BLOCK, in enum order. Index i is PREMADE[i]'s block, and
     * indices 48, 49 and 50 (PREMADE.length onward) are the loot, secret and guarded blocks.
     * GOLD_BLOCK is the material that certain() swaps out of default.yml, so no generated file is
     * given it.
     */
    private static final List<Material> BLOCKS = new ArrayList<>();
    /**
     * Started once in start() and shared by both tests, which keep apart by using different
     * players and different x positions: 100 to 4800 for the premade blocks, 5000 and up for the
     * custom ones.
     */
    private static TestServer server;

    @BeforeAll
    static void start() throws IOException {
        // The text every generated file is derived from. It must contain "CustomSurprises:", or
        // the substring below fails.
        String defaults = new String(SurprisesTest.class.getResourceAsStream("/default.yml").readAllBytes(), StandardCharsets.UTF_8);
        for (Material material : Material.values()) {
            if (material != Material.AIR && material != Material.GOLD_BLOCK)
                BLOCKS.add(material);
        }
        server = new TestServer();
        // One file per surprise, s_NAME.yml, with only that surprise's Chance kept.
        // MinItems/MaxItems go from 3..6 to exactly 13, more than the lucky chest's 12 entries,
        // which the LuckyChest pattern's {12} relies on. The replace needs that exact text,
        // newline and four-space indent included.
        for (int i = 0; i < PREMADE.length; i++)
            server.write("luckyblocks/s_" + PREMADE[i][0] + ".yml", certain(defaults, "Surprises." + PREMADE[i][0], BLOCKS.get(i))
                    .replace("MinItems: 3\n    MaxItems: 6", "MinItems: 13\n    MaxItems: 13"));

        // Path "none" matches no section, so every Chance becomes 0. The null block writes the
        // text material:null, which each custom file below replaces with its own material.
        String noSurprises = certain(defaults, "none", null);
        // Files whose only surprises are the custom ones written after this.
        String customOnly = noSurprises.substring(0, noSurprises.indexOf("CustomSurprises:")) + "CustomSurprises:\n";
        // Loot and Guarded both have Chance 1, but Alex lacks slb.guarded, so breaking this block
        // is expected to run only Loot. IgnoreAir false keeps the AIR line of hut.schem in the
        // paste.
        String loot = customOnly
                + "  Loot:\n    Name: Loot\n    Chance: 1\n"
                + "    Commands:\n      Enabled: true\n      Commands:\n        - \"slb give %player% loot 1\"\n"
                + "    Items:\n      Enabled: true\n      Items:\n        Blade:\n          Material: DIAMOND_SWORD\n"
                + "          Amount: 1\n          DisplayName: \"&bLucky Blade\"\n          Enchantments:\n"
                + "            Enabled: true\n            Enchantments: [\"DAMAGE_ALL:3\", \"DURABILITY\"]\n"
                + "    Entities:\n      Enabled: true\n      Entities:\n        Runner:\n          Entity: ZOMBIE\n"
                + "          Amount: 2\n          Name: \"&cRunner\"\n          PotionEffects:\n"
                + "            Enabled: true\n            PotionEffects: [\"SPEED:1:30\"]\n"
                + "    Blocks:\n      Enabled: true\n      FallingBlocks: [IRON_BLOCK, DIAMOND_BLOCK]\n"
                + "      FallHeight: 10\n      FallDelay: 10\n"
                + "    Building:\n      Enabled: true\n      Schematic: hut.schem\n      IgnoreAir: false\n"
                + "      Location: luckyblock\n"
                + "    Messages:\n      Enabled: true\n      Messages: [\"&aLoot for you!\"]\n"
                + "  Guarded:\n    Name: Guarded\n    Chance: 1\n"
                + "    Permission:\n      Enabled: true\n      Permission: slb.guarded\n"
                + "    Messages:\n      Enabled: true\n      Messages: [\"Guarded one\"]\n";
        server.write("luckyblocks/loot.yml", loot.replace("material:null", "material:" + BLOCKS.get(PREMADE.length)));
        // Secret has both a single Message and a Messages list; the test expects the list's line
        // first, then the Message.
        String secret = customOnly
                + "  Secret:\n    Name: Secret\n    Chance: 1\n    Message: \"Secret message\"\n"
                + "    Permission:\n      Enabled: true\n      Permission: slb.secret\n"
                + "    Messages:\n      Enabled: true\n      Messages: [\"The secret one\"]\n";
        server.write("luckyblocks/secret.yml", secret.replace("material:null", "material:" + BLOCKS.get(PREMADE.length + 1)));
        // A file whose only surprise needs slb.guarded, which Alex never gets, so breaking its
        // block should run nothing.
        String guarded = customOnly
                + "  Guarded:\n    Name: Guarded\n    Chance: 1\n    Permission:\n      Enabled: true\n      Permission: slb.guarded\n";
        server.write("luckyblocks/guarded.yml", guarded.replace("material:null", "material:" + BLOCKS.get(PREMADE.length + 2)));
        // Each line is x y z MATERIAL relative to the paste origin, e.g. 1 0 0 lands at 5001 64 0.
        // With IgnoreAir false all three lines count, giving the test's "3 blocks".
        server.write("schematics/hut.schem", "0 0 0 OAK_PLANKS\n0 1 0 GLASS\n1 0 0 AIR\n");
        server.start();
    }

    /** default.yml with every Chance set to 0 but those under the given path, on the given block. */
    private static String certain(String defaults, String path, Material block) {
        // The current key at each of the first three YAML levels, e.g. Surprises, Blaze, Chance.
        String[] at = new String[3];
        // Up to four leading spaces, so depth = spaces / 2 is 0, 1 or 2. Keys indented deeper
        // don't match and leave at unchanged, so their lines belong to the enclosing level-2 key.
        Pattern key = Pattern.compile("^( {0,4})(\\w+):");
        StringBuilder out = new StringBuilder();
        for (String line : defaults.split("\n")) {
            Matcher matcher = key.matcher(line);
            if (matcher.find()) {
                int depth = matcher.group(1).length() / 2;
                at[depth] = matcher.group(2);
                // A new key clears the deeper levels so it doesn't inherit the previous section's
                // children; unset levels print as null in where.
                for (int i = depth + 1; i < at.length; i++)
                    at[i] = null;
            }
            // The trailing dot makes a path match whole keys only. For path Surprises.Blaze, the
            // Chance line under Blaze gives Surprises.Blaze.Chance. and is kept, while a sibling
            // key such as BlazeX is zeroed.
            String where = at[0] + "." + at[1] + "." + at[2] + ".";
            // matches() tests the whole line, so only lines holding just an indented Chance and
            // one value token are rewritten.
            if (line.matches("\\s+Chance: \\S+") && !where.startsWith(path + "."))
                line = line.replaceFirst("Chance: \\S+", "Chance: 0");
            out.append(line.replace("material:GOLD_BLOCK", "material:" + block)).append('\n');
        }
        return out.toString();
    }

    /**
     * Four drop lines in helmet, chestplate, leggings, boots order, e.g. "IRON" gives IRON_HELMET
     * through IRON_BOOTS. As one pattern, the four must appear consecutively in that order.
     */
    private static String armour(String kind) {
        return String.format("drop %1$s_HELMET x1 at world @ 64 0\ndrop %1$s_CHESTPLATE x1 at world @ 64 0\n"
                + "drop %1$s_LEGGINGS x1 at world @ 64 0\ndrop %1$s_BOOTS x1 at world @ 64 0", kind);
    }

    @Test
    void everyPremadeSurpriseLeavesItsMark() {
        // Steve is the owner the TamedWolf pattern expects.
        server.run("join Steve");
        for (int i = 0; i < PREMADE.length; i++) {
            // i = 0 gives x 100 and the 48th surprise x 4800.
            int x = 100 * (i + 1);
            server.run("setblock world " + x + " 64 0 " + BLOCKS.get(i));
            // The break, 41 ticks and a look around the block are joined, so effects printed after
            // the break still match.
            String out = server.run("break Steve " + x + " 64 0") + "\n" + server.run("tick 41") + "\n"
                    + server.run("look world " + x + " 64 0 3");
            // Index 0 is the name. Each later pattern is searched on its own, so they may appear
            // in any order; find() lets a pattern match only part of the output.
            for (int p = 1; p < PREMADE[i].length; p++) {
                // e.g. Blaze at i = 0 becomes spawn BLAZE at world 100 64 0.
                String pattern = PREMADE[i][p].replace("@", Integer.toString(x));
                assertTrue(Pattern.compile(pattern).matcher(out).find(), PREMADE[i][0] + " left no " + pattern + " in\n" + out);
            }
        }
    }

    @Test
    void customSurprisesDoWhatTheirFileSays() {
        server.run("join Alex");
        server.run("setblock world 5000 64 0 " + BLOCKS.get(PREMADE.length));
        String out = server.run("break Alex 5000 64 0");
        // Items, entities and the building at the block, then the message; the command ran as the console.
        assertTrue(out.contains("paste hut.schem 3 blocks at world 5000 64 0\nblock OAK_PLANKS at world 5000 64 0\n"
                + "block GLASS at world 5000 65 0\nblock AIR at world 5001 64 0"), out);
        assertTrue(out.contains("[to Alex] [SuperLuckyBlock] Loot for you!"), out);
        assertFalse(out.contains("Guarded one"), out);
        // Slot 0 holds the one luckyblock the console command gave, of the loot file's own
        // material.
        assertTrue(server.run("inv Alex").contains("slot 0: " + BLOCKS.get(PREMADE.length) + " x1"));
        String look = server.run("look world 5000 64 0 0");
        assertTrue(look.contains("item=DIAMOND_SWORD x1 name=\"\u00a7bLucky Blade\" enchants=[DAMAGE_ALL=3, DURABILITY=1]"), look);
        // Amount 2 gives two Runner zombies, and SPEED:1:30 shows as 600t, 30 seconds at 20 ticks
        // each.
        assertTrue(look.contains("ZOMBIE name=\"\u00a7cRunner\" (visible) effects=[SPEED 1 600t]\n  entity at 5000 64 0: ZOMBIE name="), look);
        // The falling blocks come FallDelay ticks apart, FallHeight above the block.
        String first = server.run("tick 1");
        // The first FallingBlocks entry comes alone on the first tick, at 64 + FallHeight 10 = 74;
        // the second follows ten ticks later.
        assertTrue(first.contains("spawn FALLING_BLOCK at world 5000 74 0 (IRON_BLOCK)") && !first.contains("DIAMOND_BLOCK"), first);
        assertTrue(server.run("tick 10").contains("spawn FALLING_BLOCK at world 5000 74 0 (DIAMOND_BLOCK)"));

        // A surprise whose permission the player has runs, with its own Message.
        server.run("perm Alex slb.secret true");
        server.run("setblock world 5100 64 0 " + BLOCKS.get(PREMADE.length + 1));
        out = server.run("break Alex 5100 64 0");
        assertTrue(out.contains("[to Alex] [SuperLuckyBlock] The secret one\n[to Alex] [SuperLuckyBlock] Secret message"), out);

        // A player who may get none of a luckyblock's surprises gets nothing.
        server.run("setblock world 5200 64 0 " + BLOCKS.get(PREMADE.length + 2));
        // Exact equality: the only output is the block becoming air, with no message or spawn.
        assertEquals("block AIR at world 5200 64 0", server.run("break Alex 5200 64 0"));
    }
}
