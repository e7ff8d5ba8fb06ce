/*
 * Drops a configured number of buckets, one item per loop pass, at the block's location. Each
 * bucket is water, lava, milk or empty, picked from three chances held in the config. The checks
 * run in a fixed order, so later bucket types only get a chance when the earlier rolls fail.
 */
package org.talvatec.superluckyblock.surprises.premade.items;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.talvatec.superluckyblock.surprises.premade.SurpriseImpl;
import org.talvatec.superluckyblock.utils.CalculationUtil;
import org.talvatec.superluckyblock.utils.MaterialUtil;

public class BucketsSurprise extends SurpriseImpl {

    public BucketsSurprise(String luckyblockName) {
        super(luckyblockName);
    }

    @Override
    public String getConfigPath() {
        return "Surprises.Buckets";
    }

    @Override
    public void execute(Player player, Location location) {
        World world = player.getWorld();
        int amount = this.getLuckyBlockConfig().getInt(getConfigPath() + ".Amount");
        for (int i = 0; i < amount; i++) {
            // Three separate rolls, each between 0 and 100, are drawn for every bucket, so the
            // lava and milk odds do not depend on the water roll.
            double chance = CalculationUtil.getRandomDouble(0, 100);
            double chanceLavaBucket = CalculationUtil.getRandomDouble(0, 100);
            double chanceMilkBucket = CalculationUtil.getRandomDouble(0, 100);
            // With WaterBucketChance 20 and LavaBucketChance 50, a water roll of 35 fails. A lava
            // roll of 40 then gives lava. If every roll fails, an empty bucket is dropped.
            if (chance <= getWaterBucketChance())
                world.dropItemNaturally(location, new ItemStack(MaterialUtil.getMaterial("WATER_BUCKET")));
            else if (chanceLavaBucket <= getLavaBucketChance())
                world.dropItemNaturally(location, new ItemStack(MaterialUtil.getMaterial("LAVA_BUCKET")));
            else if (chanceMilkBucket <= getMilkBucketChance())
                world.dropItemNaturally(location, new ItemStack(MaterialUtil.getMaterial("MILK_BUCKET")));
            else
                world.dropItemNaturally(location, new ItemStack(MaterialUtil.getMaterial("BUCKET")));
        }
    }

    /**
     * The chance getters read the config on each call, so each loop pass rereads all three values.
     */
    private double getWaterBucketChance() {
        return this.getLuckyBlockConfig().getDouble(getConfigPath() + ".WaterBucketChance");
    }

    private double getLavaBucketChance() {
        return this.getLuckyBlockConfig().getDouble(getConfigPath() + ".LavaBucketChance");
    }

    private double getMilkBucketChance() {
        return this.getLuckyBlockConfig().getDouble(getConfigPath() + ".MilkBucketChance");
    }
}
