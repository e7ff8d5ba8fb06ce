/*
 * Drops a stack of sticks carrying a configured Knockback level at the block's location. Both the
 * stack size and the level come from keys under getConfigPath().
 */
package org.talvatec.superluckyblock.surprises.premade.items;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public class KnockbackStickSurprise extends SurpriseImpl {

    public KnockbackStickSurprise(String luckyblockName) {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath() {
        return "Surprises.KnockbackStick";
    }

    @Override
    public void execute(Player player, Location location) {
        World world = player.getWorld();
        int amount = this.getLuckyBlockConfig().getInt(getConfigPath() + ".Amount");
        int knockbackLevel = this.getLuckyBlockConfig().getInt(getConfigPath() + ".KnockbackLevel");
        // The enchantment is set on the stack itself, so every stick in it carries the same level.
        ItemStack stick = new ItemStack(MaterialUtil.getMaterial("STICK"), amount);
        // addUnsafeEnchantment skips Bukkit's level and item checks. This lets KnockbackLevel
        // exceed the normal maximum and puts the enchantment on a stick at all.
        stick.addUnsafeEnchantment(Enchantment.KNOCKBACK, knockbackLevel);
        world.dropItemNaturally(location, stick);
    }

}
