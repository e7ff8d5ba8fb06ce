/*
 * Listens for block breaks at HIGH priority and may give the breaking player one lucky block.
 * Blocks at locations recorded by BlockPlaceListener are skipped. Each registered lucky block is
 * tried in turn: it must have lucky mining on, the world must not be excluded, and the permission
 * and creative-mode rules must pass. Then a roll against the chance configured for the broken
 * material decides the reward. The world, player and material of the current event are stored in
 * fields that the helpers read, so the helpers only make sense inside processBreak. Any exception
 * is caught and passed to ErrorReporter.
 */
package org.talvatec.superluckyblock;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.block.BlockBreakEvent;
import org.talvatec.superluckyblock.api.SuperLuckyAPI;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;

public class LuckyMiningListener extends ConfigOptionReader {
    /**
     * These three fields are overwritten at the start of every uncancelled break and read by
     * tryMine and the methods it calls.
     */
    private Material lastBlockType;
    private Player breakingPlayer;
    private World currentWorld;

    private void processBreak(BlockBreakEvent event) {
        // A break cancelled by an earlier handler gives no reward.
        if (event.isCancelled()) {
            return;
        }

        this.currentWorld = event.getBlock().getWorld();
        this.breakingPlayer = event.getPlayer();
        this.lastBlockType = event.getBlock().getType();

        Block block = event.getBlock();
        Collection<Luckyblock> luckyBlocks = SuperLuckyAPI.getLuckyblockManager().getLuckyBlocks().values();

        // Blocks placed by players never trigger lucky mining
        for (LocationTimestamp element : (List<LocationTimestamp>) BlockPlaceListener.getPlacedBlocks()) {
            if (element.getLocation().equals(block.getLocation())) {
                return;
            }
        }

        // Stops at the first lucky block whose roll succeeds, so one break awards at most one
        // lucky block, in the order the manager's map gives.
        for (Luckyblock luckyBlock : luckyBlocks) {
            if (tryMine(luckyBlock)) {
                break;
            }
        }
    }

    private boolean tryMine(Luckyblock block) {
        // A world counts as excluded when its name matches an entry of the lucky block's
        // configured list, ignoring case.
        boolean inExcludedWorld = isInExcludedWorld(block);
        if (block.isLuckyMiningEnabled() && !inExcludedWorld) {
            boolean creativeMode = breakingPlayer.getGameMode().equals(GameMode.CREATIVE);

            boolean creativeAllowed = isCreativeAllowed(block);

            boolean isPermissionRequired = isEnabledPermission(block);

            // The permission checked is the string that getConfigString returns for this lucky
            // block.
            if (isPermissionRequired) {
                boolean isPermissionMissing = !breakingPlayer.hasPermission(getConfigString(block));
                if (isPermissionMissing) {
                    return false;
                }
            }

            // Creative players are refused only when the lucky block's config does not allow
            // creative mode; other game modes are not checked.
            if (creativeMode) {
                if (!creativeAllowed) {
                    return false;
                }
            }

            boolean didPerformRoll = rollMiningChance(block);
            if (didPerformRoll)
                return true;
        }
        return false;
    }

    private double getMiningChance(Luckyblock block) {
        // Linear scan over the lucky block's chances; a material with no entry gives 0, and
        // rollMiningChance then skips the roll.
        for (Map.Entry<Material, Double> entry : block.getMiningChances().entrySet()) {
            Material mat = entry.getKey();
            double value = entry.getValue();
            if (mat.equals(lastBlockType)) {
                return value;
            }
        }
        return 0;
    }

    private boolean isInExcludedWorld(Luckyblock block) {
        for (String element : (List<String>) getConfigStringList(block)) {
            if (currentWorld.getName().equalsIgnoreCase(element)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getConfigKey() {
        return KeyDecoder.decode("");
    }

    private boolean isCreativeAllowed(Luckyblock block) {
        return block.getConfig().getBoolean(KeyDecoder.decode(""));
    }

    private boolean rollMiningChance(Luckyblock block) {
        double number = getMiningChance(block);
        // The chance is a percentage: with 25, a roll between 0 and 100 wins when it is at most
        // 25.
        if (number != 0 && RandomUtil.randomDouble(0, 100) <= number) {
            rewardPlayer(block);
            return true;
        }
        return false;
    }

    private void rewardPlayer(Luckyblock block) {
        FileConfiguration config = block.getConfig();

        boolean msgEnabled = config.getBoolean(KeyDecoder.decode(""));
        String msgContent = config.getString(KeyDecoder.decode(""));
        int amount = config.getInt(KeyDecoder.decode(""));

        // The item is given before any messages are sent.
        block.giveToPlayer(breakingPlayer, amount);
        // The broadcast text is colorized and its placeholder is replaced with the breaker's name
        // before it goes to every online player.
        if (block.getConfig().getBoolean(KeyDecoder.decode(""))) {
            String broadcastMessage = TextFormatter.colorize(block.getConfig().getString(KeyDecoder.decode("")));
            broadcastMessage = broadcastMessage.replace(KeyDecoder.decode(""), breakingPlayer.getName());

            Player player;
            // The loop body only takes the next player; the update clause then sends that player
            // the broadcast.
            for(Iterator i = Bukkit.getServer().getOnlinePlayers().iterator(); i.hasNext(); TextFormatter.sendPrefixedMessage(player, broadcastMessage)) {
                player = (Player)i.next();
            }
        }
        // The private message is sent as read from config, without the colorizing used for the
        // broadcast.
        if (msgEnabled)
            TextFormatter.sendPrefixedMessage(breakingPlayer, msgContent);
    }

    @EventHandler(priority = EventPriority.HIGH)
    public void onBlockBreak(BlockBreakEvent event) {
        // Catching here keeps an error in the reward logic from reaching the server's event
        // dispatch.
        try {
            processBreak(event);
        } catch (Exception e) {
            new ErrorReporter(e).report();
        }
    }
}
