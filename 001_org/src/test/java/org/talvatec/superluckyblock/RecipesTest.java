/*
 * Swaps the four corner ingredients in the default luckyblock's crafting grid and adds a second
 * file with crafting off. It then expects exactly one recipe, with slots 1 to 9 taken from the
 * file.
 */
package org.talvatec.superluckyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Job 13: a shaped recipe for each luckyblock with crafting enabled, none for one with it off.
 */
class RecipesTest {

    @Test
    void recipeFollowsTheFileAndOnlyWhenEnabled() {
        TestServer server = new TestServer()
                .write("luckyblocks/default.yml", TestServer.luckyblock("Apples",
                        "'1': GOLD_INGOT", "'1': STONE", "'3': GOLD_INGOT", "'3': SAND",
                        "'7': GOLD_INGOT", "'7': COAL", "'9': GOLD_INGOT", "'9': EMERALD"))
                .write("luckyblocks/off.yml", TestServer.luckyblock("Apples",
                        "Crafting:\n    Enabled: true", "Crafting:\n    Enabled: false"))
                .start();
        // The count of 1 proves that off.yml adds no recipe. The key is slb- followed by the file
        // name, and the unchanged slots keep the template's GOLD_INGOT and DIAMOND.
        assertEquals("1 recipes\nrecipe superluckyblock:slb-default shape 123/456/789 ingredients 1=STONE 2=GOLD_INGOT "
                + "3=SAND 4=GOLD_INGOT 5=DIAMOND 6=GOLD_INGOT 7=COAL 8=GOLD_INGOT 9=EMERALD result GOLD_BLOCK x1 "
                + "name=\"§6§lLucky Block\"", server.run("recipes"));
    }
}
