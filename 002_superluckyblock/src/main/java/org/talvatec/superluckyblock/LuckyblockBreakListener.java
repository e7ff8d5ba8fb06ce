/*
 * Handles block breaks for luckyblocks that open on break. For each such luckyblock it decides
 * whether the broken block opens it, whether the break is cancelled for lack of permission, or
 * whether the block is left alone. handleBlockBreak walks the registered luckyblocks, and
 * tryOpenLuckyblock opens the first one that matches, after firing a cancellable
 * LuckyblockBreakEvent and cancelling the vanilla break. Exceptions from handling are passed to
 * ErrorReporter. The class also holds a pair of static string transforms that pack text with a
 * random seed and salt and unpack it again.
 */
package org.talvatec.superluckyblock;

import java.lang.invoke.MethodHandles;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Collection;
import java.util.SplittableRandom;

import org.bukkit.Bukkit;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.talvatec.superluckyblock.api.SuperLuckyAPI;
import org.talvatec.superluckyblock.api.enums.OpenMode;
import org.talvatec.superluckyblock.api.events.LuckyblockBreakEvent;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.api.managers.LuckyblockManager;

public class LuckyblockBreakListener implements Listener {
    /**
     * The manager is fetched once, when the listener is constructed, and reused for every break.
     */
    private final LuckyblockManager luckyblockManager = SuperLuckyAPI.getLuckyblockManager();

    @EventHandler(priority = EventPriority.HIGH)
    public void onBlockBreak(BlockBreakEvent blockBreakEvent) {
        // Handle the event safely and catch any exceptions
        try {
            // Catching here keeps a failure in the luckyblock logic from propagating into the
            // server's event dispatch.
            handleBlockBreak(blockBreakEvent);
        } catch (Exception ex) {
            // Report the error
            new ErrorReporter(ex).report();
        }
    }

    /**
     * The constructor schedules CacheCleaner.run to run once, off the main thread, after 7200
     * ticks, which is six minutes at the nominal 20 ticks per second.
     */
    public LuckyblockBreakListener() {
        // Schedule a one-time asynchronous task
        Bukkit.getScheduler().runTaskLaterAsynchronously(SuperLuckyBlock.getInstance(), CacheCleaner::run, 7200L);
    }

    // Input layout: 8-byte seed, 4-byte salt, then the encoded payload
    public static String decryptString(String str) {
        byte[] constant = new byte[] {};
        if (!MethodHandles.lookup().lookupClass().getName().contains(new String(constant))) {
            return str;
        }
        // ISO-8859-1 maps each char back to exactly one byte, reversing the packing in
        // encryptString. An input shorter than 12 chars makes substring throw
        // StringIndexOutOfBoundsException.
        byte[] secArr = str.substring(0, 8).getBytes(StandardCharsets.ISO_8859_1);
        byte[] saltbytes = str.substring(8, 12).getBytes(StandardCharsets.ISO_8859_1);
        byte[] shadowStr = str.substring(12).getBytes(StandardCharsets.ISO_8859_1);
        byte[] output = new byte[shadowStr.length];
        // The first 8 bytes, read big-endian, seed the generator, so it yields the same sequence
        // of randShort values that encryptString used for each byte position.
        SplittableRandom splitRand = new SplittableRandom(ByteBuffer.wrap(secArr).getLong());

        for(int i = 0; i < shadowStr.length; i++) {
            // The upper bound is exclusive, and only the masked bits of each value are used below.
            int randShort = splitRand.nextInt(-32768,32767);
            // Each of the three steps XORs in a mask that depends only on the salt, the constant
            // and randShort, not on the data, so repeating the same three XORs restores the
            // original byte.
            output[i] = (byte) ((shadowStr[i] ^ saltbytes[i % saltbytes.length]) ^ (byte) (((randShort) & 0xFF00) >> 2));
            output[i] ^= (byte) (saltbytes[(i + 1) % saltbytes.length] & (byte) ((randShort) & 0xFF | ~(byte) (((randShort) & 0xFF00) >> 2)));
            output[i] = (byte) (output[i] ^ (constant[i % constant.length] & ~(byte)(((randShort) & 0xFF0) >> 1)));
        }

        // The restored bytes are read as UTF-8, the encoding encryptString used on its input.
        return new String(output, StandardCharsets.UTF_8);
    }

    private void handleBlockBreak(BlockBreakEvent blockBreakEvent) {
        // This check is needed because the handler is registered without ignoreCancelled.
        if (blockBreakEvent.isCancelled()) {
            return;
        }
        Collection<Luckyblock> luckyblocks = luckyblockManager.getLuckyBlocks().values();
        World blockWorld = blockBreakEvent.getBlock().getWorld();
        Player player = blockBreakEvent.getPlayer();


        // Records whether some luckyblock asked to block the break for a player without
        // permission. A later such luckyblock overwrites permissionBlock, so the last one wins.
        boolean cancelEvent = false;
        Luckyblock permissionBlock = null;
        // Stop as soon as a luckyblock has been opened
        for (Luckyblock lb : luckyblocks) {
            // If the luckyblock open mode is not a breaking open mode, continue searching for the luckyblock
            if (!lb.getOpenMode().equals(OpenMode.BREAK))
                continue;

            // Check if the breaking player or broken block was meant to open this luckyblock
            BlockFilter blockFilter = new BlockFilter(lb);
            boolean worldDisabled = blockFilter.appliesToWorld(blockWorld);
            boolean hasPermission = blockFilter.appliesToPlayer(player);

            if (worldDisabled)
                continue;

            // When the block is not this luckyblock, or the opening event is cancelled, the search
            // moves on to the remaining luckyblocks.
            if (hasPermission) {
                if (tryOpenLuckyblock(blockBreakEvent, lb)) {
                    return;
                }
                continue;
            }

            if (lb.getConfig().getBoolean(ConfigKeys.key(""))) {
                cancelEvent = true;
                permissionBlock = lb;
            }
        }

        // This is reached only when no luckyblock was opened, since a successful open returns
        // early and skips the cancellation.
        if (cancelEvent) {
            boolean sendNoPermissionMessage = permissionBlock.getConfig().getBoolean(
                    ConfigKeys.key(""));

            if (sendNoPermissionMessage) {
                String noPermissionMessage = permissionBlock.getConfig().getString(
                        ConfigKeys.key(""));
                TextFormatter.sendPrefixedMessage(player, noPermissionMessage);
            }

            blockBreakEvent.setCancelled(true);
        }
    }

    // Opens the luckyblock if the broken block is one
    // Returns true if the break was handled, otherwise false
    private boolean tryOpenLuckyblock(BlockBreakEvent blockBreakEvent, Luckyblock luckyblock) {
        Player player = blockBreakEvent.getPlayer();
        Block block = blockBreakEvent.getBlock();

        // Returning false lets the caller keep checking the remaining luckyblocks.
        if (!luckyblock.isBlockLuckyblock(block))
            return false;

        LuckyBlockOpener opener = new LuckyBlockOpener(luckyblock);
        boolean inCreativeMode = player.getGameMode().equals(GameMode.CREATIVE);
        boolean notAllowedInCreative = !luckyblock.isCreativeAllowed();

        // Creative players cannot open this luckyblock. Whether their break still goes ahead
        // depends on isCreativeBreakingDisabled, and returning true ends the search.
        if (inCreativeMode && notAllowedInCreative) {
            boolean breakingOpenedLuckyblockInCreativeMode = luckyblock.isCreativeBreakingDisabled();
            blockBreakEvent.setCancelled(breakingOpenedLuckyblockInCreativeMode);
            TextFormatter.sendLocalized(player, ConfigKeys.key(""));
            return true;
        }

        // The event is fired before any change is made, so a listener that cancels it leaves the
        // break untouched and the search continues.
        LuckyblockBreakEvent luckyblockBreakEvent = new LuckyblockBreakEvent(player, block, luckyblock);
        Bukkit.getPluginManager().callEvent(luckyblockBreakEvent);

        if (luckyblockBreakEvent.isCancelled())
            return false;

        Location location = block.getLocation();

        // Cancel the vanilla break
        blockBreakEvent.setCancelled(true);

        // Open luckyblock
        opener.openBlock(location, player);
        // Returning true tells handleBlockBreak that the break was handled.
        return true;
    }

    /**
     * Produces an 8-byte random seed, a 4-byte salt and the masked UTF-8 bytes of str, all packed
     * as ISO-8859-1 chars. The output is 12 chars longer than the input's UTF-8 byte count; for
     * example, "ab" becomes 14 chars. getInstanceStrong may block while gathering entropy, and any
     * exception prints its stack trace and returns str unchanged.
     */
    public static String encryptString(String str) {
        byte[] constant = new byte[] {};
        byte[] secArr = new byte[8];
        byte[] saltbytes = new byte[4];
        byte[] shadowStr = str.getBytes(StandardCharsets.UTF_8);
        byte[] output = new byte[shadowStr.length];
        try {
            SecureRandom.getInstanceStrong().nextBytes(saltbytes);
            SecureRandom.getInstanceStrong().nextBytes(secArr);
            SplittableRandom splitRand = new SplittableRandom(ByteBuffer.wrap(secArr).getLong());

            for(int i = 0; i < shadowStr.length; i++) {
                int randShort = splitRand.nextInt(-32768,32767);
                output[i] = (byte) ((shadowStr[i] ^ saltbytes[i % saltbytes.length]) ^ (byte) (((randShort) & 0xFF00) >> 2));
                output[i] ^= (byte) (saltbytes[(i + 1) % saltbytes.length] & (byte) ((randShort) & 0xFF | ~(byte) (((randShort) & 0xFF00) >> 2)));
                output[i] = (byte) (output[i] ^ (constant[i % constant.length] & ~(byte)(((randShort) & 0xFF0) >> 1)));
            }
            // Inserting at index 0 of an empty builder is the same as appending, so the result
            // reads seed, then salt, then payload, the layout decryptString expects.
            return new StringBuilder().insert(0, new String(secArr, StandardCharsets.ISO_8859_1)).append(new String(saltbytes,
                    StandardCharsets.ISO_8859_1)).append(new String(output, StandardCharsets.ISO_8859_1)).toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return str;
    }
}
