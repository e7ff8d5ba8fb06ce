/*
 * Spawns Amount zombies at the opened block, each wearing enchanted diamond armor and holding an
 * enchanted diamond sword. A zombie can also get a colored, visible custom name. Enchantments are
 * looked up through XEnchantment by their legacy names. Every zombie gets its own newly built
 * items.
 */
package org.talvatec.superluckyblock.surprises.premade.entities;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Player;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.talvatec.superluckyblock.lib.xmaterial.XEnchantment;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;
import org.talvatec.superluckyblock.utils.ChatUtil;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public class BobSurprise extends SurpriseImpl
{
    public BobSurprise(String luckyblockName)
    {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath()
    {
        return "Surprises.Bob";
    }

    @Override
    public void execute(Player player, Location location)
    {
        World world = player.getWorld();
        int amount = getLuckyBlockConfig().getInt(getConfigPath() + ".Amount");
        boolean customNameEnabled = getLuckyBlockConfig().getBoolean(getConfigPath() + ".CustomName.Enabled");
        // Read even when CustomName.Enabled is false, but used only inside the check further down.
        String customName = getLuckyBlockConfig().getString(getConfigPath() + ".CustomName.Name");

        for (int i = 0; i < amount; i++)
        {
            Zombie zombie = (Zombie) world.spawnEntity(location, EntityType.ZOMBIE);

            // Built inside the loop so that no two zombies share an item stack.
            ItemStack helmet = new ItemStack(MaterialUtil.getMaterial("DIAMOND_HELMET"));
            ItemStack chestplate = new ItemStack(MaterialUtil.getMaterial("DIAMOND_CHESTPLATE"));
            ItemStack leggings = new ItemStack(MaterialUtil.getMaterial("DIAMOND_LEGGINGS"));
            ItemStack boots = new ItemStack(MaterialUtil.getMaterial("DIAMOND_BOOTS"));
            ItemStack sword = new ItemStack(MaterialUtil.getMaterial("DIAMOND_SWORD"));

            // Optional.get() throws NoSuchElementException if XEnchantment finds no match. That
            // would end the loop after the current zombie has already spawned.
            helmet.addEnchantment(XEnchantment.matchXEnchantment("PROTECTION_ENVIRONMENTAL").get().parseEnchantment(), 3);
            chestplate.addEnchantment(XEnchantment.matchXEnchantment("PROTECTION_ENVIRONMENTAL").get().parseEnchantment(), 3);
            leggings.addEnchantment(XEnchantment.matchXEnchantment("PROTECTION_ENVIRONMENTAL").get().parseEnchantment(), 3);
            boots.addEnchantment(XEnchantment.matchXEnchantment("PROTECTION_ENVIRONMENTAL").get().parseEnchantment(), 3);

            sword.addEnchantment(XEnchantment.matchXEnchantment("DAMAGE_ALL").get().parseEnchantment(), 2);
            // Bukkit's addEnchantment throws IllegalArgumentException above an enchantment's
            // maximum level. Knockback 3 exceeds that maximum, so the unsafe variant is used to
            // skip the check.
            sword.addUnsafeEnchantment(XEnchantment.matchXEnchantment("KNOCKBACK").get().parseEnchantment(), 3);
            sword.addEnchantment(XEnchantment.matchXEnchantment("FIRE_ASPECT").get().parseEnchantment(), 1);

            zombie.getEquipment().setHelmet(helmet);
            zombie.getEquipment().setChestplate(chestplate);
            zombie.getEquipment().setLeggings(leggings);
            zombie.getEquipment().setBoots(boots);
            zombie.getEquipment().setItemInMainHand(sword);

            // The name passes through ChatUtil.colorText first so that its color codes take
            // effect.
            if (customNameEnabled)
            {
                zombie.setCustomName(ChatUtil.colorText(customName));
                zombie.setCustomNameVisible(true);
            }
        }
    }
}
