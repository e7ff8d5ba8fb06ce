package org.talvatec.superluckyblock.listeners.luckyactions;

import java.util.Map;

import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.BlockBreakEvent;
import org.talvatec.superluckyblock.ExceptionHandler;
import org.talvatec.superluckyblock.api.SuperLuckyAPI;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.utils.CalculationUtil;
import org.talvatec.superluckyblock.utils.ChatUtil;

/**
 * Gives lucky blocks as a reward for mining ordinary blocks. The mined block still breaks
 * normally, because this listener never cancels the event.
 */
public class LuckyMining extends LuckyAction
{
    /**
     * Per-event state, set at the start of handleLuckyMining and read by the helpers below. It
     * only holds meaning while one event is being handled.
     */
    private World world;
    private Player player;
    private Material blockMaterial;

    @Override
    public String getName()
    {
        return "Mining";
    }

    /**
     * Highest priority lets lower-priority listeners cancel the break first, so cancelled breaks
     * never roll for a reward.
     */
    @EventHandler(priority = EventPriority.HIGHEST)
    public void onBlockBreak(BlockBreakEvent event)
    {
        try
        {
            handleLuckyMining(event);
        }
        catch (Exception exception)
        {
            new ExceptionHandler(exception).handleException();
        }
    }

    /**
     * Checks if the given {@link BlockBreakEvent} should
     * cause a player to have a chance to be rewarded.
     *
     * @param event The Block break event
     */
    private void handleLuckyMining(BlockBreakEvent event)
    {
        if (!event.isCancelled())
        {
            world = event.getBlock().getWorld();
            player = event.getPlayer();
            blockMaterial = event.getBlock().getType();

            // Stops at the first lucky block that rewards, so one break yields at most one reward
            // even when several lucky blocks list the material.
            for (Luckyblock luckyblock : SuperLuckyAPI.getLuckyblockManager().getLuckyBlocks())
            {
                if(handleLuckyBlock(luckyblock))
                {
                    return;
                }
            }
        }
    }

    /**
     * Handles a player's chance to be rewarded for breaking a block.
     * This will happen if the player is allowed to trigger a surprise from Lucky Mining.
     *
     * @param luckyblock The Lucky Block
     * @return whether the player was rewarded
     */
    private boolean handleLuckyBlock(Luckyblock luckyblock)
    {
        boolean worldDisabled = isWorldDisabled(luckyblock);

        if (!luckyblock.isLuckyMiningEnabled() || worldDisabled)
        {
            return false;
        }

        boolean permissionEnabled = isPermissionEnabled(luckyblock);
        boolean isCreative = player.getGameMode().equals(GameMode.CREATIVE);
        boolean creativeAllowed = isCreativeAllowed(luckyblock);

        if (permissionEnabled)
        {
            String permission = getPermission(luckyblock);

            if (!player.hasPermission(permission))
            {
                return false;
            }
        }

        // Creative players are refused unless this lucky block's config allows them, whatever
        // their permissions.
        if (isCreative && !creativeAllowed)
        {
            return false;
        }

        return rewardPlayerIfLucky(luckyblock);
    }

    /**
     * Rewards the player if they get lucky.
     *
     * @param luckyblock The Lucky Block
     * @return whether the player was rewarded
     */
    private boolean rewardPlayerIfLucky(Luckyblock luckyblock)
    {
        double materialChance = getMaterialChance(luckyblock);

        // The chance is a percentage: with a chance of 2.5, a roll from 0 to 100 that is at most
        // 2.5 rewards. A chance of 0 is skipped outright, so a roll of exactly 0 cannot reward an
        // unlisted material.
        if (materialChance != 0 && CalculationUtil.getRandomDouble(0, 100) <= materialChance)
        {
            rewardPlayer(luckyblock);
            return true;
        }

        return false;
    }

    /**
     * Gets whether creative players are allowed to trigger a Lucky Block
     * from Lucky Mining.
     *
     * @param luckyblock The Lucky Block
     * @return whether creative players are allowed
     */
    private boolean isCreativeAllowed(Luckyblock luckyblock)
    {
        // This path is hard-coded and must stay equal to "LuckyActions." + getName().
        return luckyblock.getConfig().getBoolean("LuckyActions.Mining.Creative.Allowed");
    }

    /**
     * Gets whether the world of the given {@link BlockBreakEvent} is disabled in the specified {@link Luckyblock}
     * for the player to have a chance of getting a surprise from Lucky Mining.
     *
     * @param luckyblock The Lucky Block
     * @return if the world is disabled in lucky block
     */
    private boolean isWorldDisabled(Luckyblock luckyblock)
    {
        for(String worldName : getDisabledWorlds(luckyblock))
        {
            // Names match ignoring case, so "World_Nether" in the config also disables
            // "world_nether".
            if(world.getName().equalsIgnoreCase(worldName))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Rewards the player with the number of blocks the lucky block gives.
     *
     * @param luckyblock The Lucky Block
     */
    private void rewardPlayer(Luckyblock luckyblock)
    {
        FileConfiguration config = luckyblock.getConfig();
        boolean messageEnabled = config.getBoolean("LuckyActions.Mining.Message.Enabled");
        String message = config.getString("LuckyActions.Mining.Message.Message");
        // Number of lucky block items handed over for one reward.
        int rewardAmount = config.getInt("LuckyActions.Mining.RewardAmount");

        luckyblock.giveToPlayer(player, rewardAmount);

        if(messageEnabled)
        {
            ChatUtil.sendMessage(player, message);
        }
    }

    /**
     * Gets the player's chance to be rewarded for mining the specified block.
     *
     * @param luckyblock The Lucky Block
     * @return Double - The chance value.
     */
    private double getMaterialChance(Luckyblock luckyblock)
    {
        Map<Material, Double> miningMaterials = luckyblock.getMiningChances();

        for(Map.Entry<Material, Double> materialDoubleEntry : miningMaterials.entrySet())
        {
            Material material = materialDoubleEntry.getKey();
            double chance = materialDoubleEntry.getValue();

            // Map keys are unique, so the first match is the only match. Materials missing from
            // the map get 0 and never reward.
            if (material.equals(blockMaterial))
            {
                return chance;
            }
        }

        return 0;
    }
}
