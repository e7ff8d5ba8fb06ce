// Stand-in for the Bukkit API's ShapedRecipe: a shape of up to 3x3 symbols and the material of each symbol.
package org.bukkit.inventory;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.bukkit.Keyed;
import org.bukkit.Material;
import org.bukkit.NamespacedKey;

public class ShapedRecipe implements Recipe, Keyed {
    private final NamespacedKey key;
    private final ItemStack output;
    private String[] rows;
    private Map<Character, ItemStack> ingredients = new LinkedHashMap<>();

    public ShapedRecipe(NamespacedKey key, ItemStack result) {
        if (key == null) {
            throw new IllegalArgumentException("key");
        }
        if (result == null || result.getType() == Material.AIR) {
            throw new IllegalArgumentException("Recipe must have non-AIR result.");
        }
        this.key = key;
        this.output = new ItemStack(result);
    }

    /** Sets the rows (1 to 3, each 1 to 3 symbols, all the same length); symbols no longer used lose their ingredient. */
    public ShapedRecipe shape(String... shape) {
        if (shape == null || shape.length < 1 || shape.length > 3) {
            throw new IllegalArgumentException("Crafting recipes should be 1, 2 or 3 rows, not "
                    + (shape == null ? 0 : shape.length));
        }
        int lastLen = -1;
        for (String row : shape) {
            if (row == null) {
                throw new IllegalArgumentException("Shape cannot have null rows");
            }
            if (row.length() < 1 || row.length() > 3) {
                throw new IllegalArgumentException("Crafting rows should be 1, 2, or 3 characters, not " + row.length());
            }
            if (lastLen != -1 && lastLen != row.length()) {
                throw new IllegalArgumentException("Crafting recipes must be rectangular");
            }
            lastLen = row.length();
        }
        this.rows = shape.clone();
        Map<Character, ItemStack> newIngredients = new LinkedHashMap<>();
        for (String row : shape) {
            for (char c : row.toCharArray()) {
                newIngredients.put(c, ingredients.get(c));
            }
        }
        this.ingredients = newIngredients;
        return this;
    }

    /** Throws IllegalArgumentException when the symbol is not in the shape. */
    public ShapedRecipe setIngredient(char key, Material ingredient) {
        if (!ingredients.containsKey(key)) {
            throw new IllegalArgumentException("Symbol does not appear in the shape:" + key);
        }
        ingredients.put(key, new ItemStack(ingredient, 1));
        return this;
    }

    /** A copy: each symbol of the shape and its ingredient (null when not set). */
    public Map<Character, ItemStack> getIngredientMap() {
        Map<Character, ItemStack> result = new HashMap<>();
        for (Map.Entry<Character, ItemStack> entry : ingredients.entrySet()) {
            result.put(entry.getKey(), entry.getValue() == null ? null : entry.getValue().clone());
        }
        return result;
    }

    public String[] getShape() {
        return rows == null ? new String[0] : rows.clone();
    }

    @Override
    public ItemStack getResult() {
        return output.clone();
    }

    @Override
    public NamespacedKey getKey() {
        return key;
    }
}
