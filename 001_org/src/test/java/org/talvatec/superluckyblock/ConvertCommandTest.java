/*
 * Runs slb convert three times on one server: first with no convert folder, then with old
 * settings, messages and luckyblock files but no wands.yml, and then with all of them. The last
 * reply already carries the old prefix, so the converted settings are in force before the message
 * is sent. The test then reads the written YAML back to check that each old value lands under its
 * new key and that template values stay where the old file had none. Last, it checks that a
 * converted luckyblock can be given after a reload.
 */
package org.talvatec.superluckyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.jupiter.api.Test;

class ConvertCommandTest {

    @Test
    void mergesTheOldFilesByTheMapping() {
        TestServer server = new TestServer().start();
        // With no convert folder at all, the command refuses before it looks at any single file.
        assertTrue(server.run("slb convert").contains("does not exist or is empty"));

        server.write("convert/settings.yml", "Settings:\n  General:\n    Prefix: '&b[Old] &r'\n  Database:\n    SaveRate: 9\n")
                .write("convert/messages.yml", "Messages:\n  NoPermission: 'Old: no permission.'\n  PreventBreak: 'Old: hands off.'\n")
                .write("convert/luckyblocks/gold.yml", "Settings:\n  SkullOwner: 'material:DIAMOND_BLOCK'\n  Mode: CLICKPLACED\n"
                        + "Surprises:\n  Apples:\n    Chance: 42\n"
                        + "CustomSurprises:\n  Treasure:\n    Chance: 3\n    Permission: old.treasure\n"
                        + "    Items:\n      - 'Diamond_Sword!DAMAGE_ALL-2#DURABILITY-1'\n      - 'Golden_Apple:4'\n"
                        + "    Entities:\n      - ZOMBIE\n      - ZOMBIE\n    Message: '&aTreasure!'\n")
                .write("convert/luckyblocks/plain.yml", "Surprises:\n  Apples:\n    Chance: 11\n");
        // The old settings, messages and luckyblock files alone are not enough, because the
        // command also needs wands.yml.
        assertTrue(server.run("slb convert").contains("The wands.yml file could not be found"));

        server.write("convert/wands.yml", "Heal:\n  Uses: 3\n  Chance: 7\n");
        assertTrue(server.run("slb convert").contains("[Old] Successfully converted your old config files."));

        File data = server.getDataFolder();
        assertEquals("&b[Old] &r", yaml(data, "settings.yml").getString("Settings.General.Prefix"));
        assertEquals(9, yaml(data, "settings.yml").getInt("Settings.Database.SaveRate"));
        assertEquals("Old: no permission.", yaml(data, "messages.yml").getString("Messages.NoPermission"));
        assertEquals(3, yaml(data, "wands.yml").getInt("Heal.Uses"));

        // gold.yml is made from default.yml and the old values are merged into it.
        YamlConfiguration gold = yaml(data, "luckyblocks/gold.yml");
        assertEquals("material:DIAMOND_BLOCK", gold.getString("Settings.SkullOwner"));
        assertEquals("CLICKPLACED", gold.getString("Settings.Mode"));
        assertEquals(42, gold.getInt("Surprises.Apples.Chance"));
        // The old gold.yml has no Blaze surprise, so this chance of 8 can only come from the
        // template.
        assertEquals(8, gold.getInt("Surprises.Blaze.Chance"));
        // The old Heal chance of 7 is copied into each luckyblock under Wands, while Uses stays in
        // wands.yml, as the earlier check on that file shows.
        assertEquals(7, gold.getInt("Wands.Heal.Chance"));
        // The old PreventBreak text moves out of messages.yml and into the luckyblock's own
        // permission message.
        assertEquals("Old: hands off.", gold.getString("Settings.Permission.Message.Message"));
        // An old file without custom surprises is converted too.
        assertEquals(11, yaml(data, "luckyblocks/plain.yml").getInt("Surprises.Apples.Chance"));

        ConfigurationSection treasure = gold.getConfigurationSection("CustomSurprises.Treasure");
        assertEquals(3, treasure.getInt("Chance"));
        // Because the old entry had a Permission string, the new Permission.Enabled flag is
        // switched on.
        assertTrue(treasure.getBoolean("Permission.Enabled"));
        assertEquals("old.treasure", treasure.getString("Permission.Permission"));
        assertEquals(Collections.singletonList("&aTreasure!"), treasure.getStringList("Messages.Messages"));
        ConfigurationSection items = treasure.getConfigurationSection("Items.Items");
        for (String key : items.getKeys(false)) {
            ConfigurationSection item = items.getConfigurationSection(key);
            // Item keys are generated, so each item is told apart by its material. The old form
            // name!ENCH-level#ENCH-level becomes a list of ENCH:level, for example DAMAGE_ALL-2
            // becomes DAMAGE_ALL:2, and Golden_Apple:4 becomes Amount 4.
            if (item.getString("Material").equals("Diamond_Sword"))
                assertEquals(Arrays.asList("DAMAGE_ALL:2", "DURABILITY:1"), item.getStringList("Enchantments.Enchantments"));
            else
                assertEquals(4, item.getInt("Amount"), key);
        }
        ConfigurationSection zombies = treasure.getConfigurationSection("Entities.Entities");
        // The two ZOMBIE lines merge into one entity entry with Amount 2, and the test reads that
        // entry through whatever key comes first.
        assertEquals(2, zombies.getInt(zombies.getKeys(false).iterator().next() + ".Amount"));

        server.run("slb reload");
        server.run("join Steve");
        server.run("slb give Steve gold 1");
        // Because the converted SkullOwner is material:DIAMOND_BLOCK, giving gold must put a
        // diamond block in the inventory.
        assertTrue(server.run("inv Steve").contains("DIAMOND_BLOCK x1"));
    }

    /**
     * Each call loads the file fresh from disk, so every check sees what the command wrote.
     */
    private static YamlConfiguration yaml(File data, String path) {
        return YamlConfiguration.loadConfiguration(new File(data, path));
    }
}
