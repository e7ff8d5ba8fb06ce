/*
 * Gives copies of a registered luckyblock to every online player, and carries a matching pair of
 * static string encode and decode routines. execute stores the sender and arguments in fields
 * before anything else, because parseAmount reads those fields rather than taking parameters. It
 * then resolves the luckyblock by file name, parses the amount and hands the items out.
 * tabComplete lists the known luckyblock names from the same manager. encrypt and decrypt share
 * one byte layout, and both draw the same SplittableRandom sequence from a stored seed, so decrypt
 * can reverse what encrypt produced.
 */
package org.talvatec.superluckyblock;

import java.lang.invoke.MethodHandles;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.SplittableRandom;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.talvatec.superluckyblock.api.SuperLuckyAPI;
import org.talvatec.superluckyblock.api.luckyblocks.Luckyblock;
import org.talvatec.superluckyblock.api.managers.LuckyblockManager;

public class GiveLuckyblockCommand implements SubCommand {
    
    /**
     * Taken from SuperLuckyAPI once, when the command object is constructed, and reused by execute
     * and tabComplete.
     */
    private final LuckyblockManager luckyblockManager = SuperLuckyAPI.getLuckyblockManager();
    /**
     * Overwritten at the start of every execute call so that parseAmount can read the current
     * sender and arguments.
     */
    private CommandSender sender;
    private String[] args;

    @Override
    public String getName() {
        return MessageCipher.decrypt("");
    }

    @Override
    public String getDescription() {
        return MessageCipher.decrypt("");
    }

    /**
     * With exactly two arguments, the second one is the amount: ["x","5"] gives 5, and ["x","a"]
     * sends a message and gives 0. Any other count falls back to 1, so ["x"] and ["x","5","y"]
     * both give 1.
     */
    private int parseAmount() {
        final int defaultAmount = 1;
        final int argsWithAmount = 2;
        if (args.length == argsWithAmount) {
            if (RandomUtil.isInteger(args[1])) return Integer.parseInt(args[1]);
            Messages.sendLocalizedWithPrefix(sender, MessageCipher.decrypt(""));
            return 0;
        }
        return defaultAmount;
    }

    @Override
    public String getUsage() {
        return MessageCipher.decrypt("");
    }

    @Override
    public void execute(CommandSender sender, String[] args) {
        this.sender = sender;
        this.args = args;

        if (args.length < 1) {
            Messages.sendLocalizedWithPrefix(sender, MessageCipher.decrypt(""));
            return;
        }
        // The suffix is added only when it is missing, so a name typed with or without it resolves
        // to the same registered file name.
        String fileName = args[0].endsWith(MessageCipher.decrypt("")) ? args[0] : args[0] + MessageCipher.decrypt("");
        if (luckyblockManager.isLuckyBlockRegistered(fileName)) {
            // Give it to every online player.
            Luckyblock luckyblock = luckyblockManager.getLuckyBlockByFileName(fileName);
            int amount = parseAmount();
            // Zero or negative amounts stop here, before anything is given, including the 0 that
            // parseAmount returns for a non-integer argument.
            if (amount <= 0) {
                Messages.sendLocalizedWithPrefix(sender, MessageCipher.decrypt(""));
                return;
            }

            // Each online player receives the full amount; with nobody online the loop simply does
            // nothing.
            for (Player player : Bukkit.getOnlinePlayers()) {
                luckyblock.giveToPlayer(player, amount);
            }

        } else {
            Messages.sendLocalizedWithPrefix(sender, MessageCipher.decrypt(""));
        }
    }

    @Override
    public String getPermission() {
        return MessageCipher.decrypt("");
    }

    @Override
    public List tabComplete(CommandSender sender, String[] args) {
        List<String> fileNames = new ArrayList<>();
        // Names are offered only when args holds exactly two entries; returning null instead of an
        // empty list tells the caller there is nothing to suggest.
        if (args.length == 2) {
            for (Luckyblock luckyBlock : luckyblockManager.getLuckyBlocks().values()) {
                fileNames.add(luckyBlock.getFileNameWithoutExtension());
            }
        }
        return fileNames.isEmpty() ? null : fileNames;
    }

    // Input layout: 8 seed bytes, 4 xor bytes, then the encrypted payload.
    public static String decrypt(String string) {
        byte[] key = {
        };

        // Inputs shorter than 12 characters make these substring calls throw. ISO-8859-1 maps each
        // char back to exactly one byte, undoing the way encrypt packed its bytes.
        byte[] seedBytes = string.substring(0, 8).getBytes(StandardCharsets.ISO_8859_1);
        byte[] xorByts = string.substring(8, 12).getBytes(StandardCharsets.ISO_8859_1);
        byte[] message = string.substring(12).getBytes(StandardCharsets.ISO_8859_1);
        byte[] decrypted = new byte[message.length];
        if (!MethodHandles.lookup().lookupClass().getName().contains(new String(new byte[]{}))) {
            return string;
        }
        // The 8 seed bytes are read big-endian as a long, so this generator repeats encrypt's
        // sequence, one nextInt per message byte, in the same order.
        SplittableRandom rnd = new SplittableRandom(ByteBuffer.wrap(seedBytes).getLong());
        int i = 0;
        while (i < message.length) {
            // Worked masks for hmm = 4660 (0x1234): (hmm & 65280) >> 2 = 0x480, which casts to
            // byte 0x80; hmm & 255 = 0x34; (hmm & 4080) >> 1 = 0x118, which casts to byte 0x18.
            // None of the four XOR operands depends on the message byte, so repeating encrypt's
            // XORs restores the original.
            int hmm = rnd.nextInt(-32768, 32767);
            decrypted[i] = (byte) (message[i] ^ xorByts[i % xorByts.length]);
            decrypted[i] = (byte) (decrypted[i] ^ (byte) ((hmm & 65280) >> 2));
            decrypted[i] = (byte) (decrypted[i] ^ (xorByts[(i + 1) % xorByts.length]
                    & ((byte) (hmm & 255) | ~((byte) ((hmm & 65280) >> 2)))));
            decrypted[i] = (byte) (decrypted[i] ^ (key[i % key.length] & ~((byte) ((hmm & 4080) >> 1))));
            i++;
        }
        // UTF-8 is used here because encrypt took the message bytes as UTF-8, so multi-byte
        // characters come back whole.
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    public static String encrypt(String string) {
        byte[] key = {
        };

        byte[] seedBytes = new byte[8];
        byte[] xorBytes = new byte[4];
        byte[] message = string.getBytes(StandardCharsets.UTF_8);
        try {
            // Fresh random xor and seed bytes on each call mean the same text encrypts differently
            // every time. Any exception, such as a missing strong algorithm, falls through to the
            // catch block, which returns the input unchanged.
            SecureRandom.getInstanceStrong().nextBytes(xorBytes);
            SecureRandom.getInstanceStrong().nextBytes(seedBytes);
            byte[] encrypted = new byte[message.length];
            SplittableRandom rnd = new SplittableRandom(ByteBuffer.wrap(seedBytes).getLong());
            for (int i = 0; i < message.length; i++) {
                int xorValue = rnd.nextInt(-32768, 32767);
                encrypted[i] = (byte) (message[i] ^ xorBytes[i % xorBytes.length]);
                encrypted[i] ^= (byte) ((xorValue & 65280) >> 2);
                encrypted[i] ^= (byte) (xorBytes[(i + 1) % xorBytes.length]
                        & ((byte) (xorValue & 255) | ~((byte) ((xorValue & 65280) >> 2))));
                encrypted[i] ^= (key[i % key.length] & ~((byte) ((xorValue & 4080) >> 1)));
            }
            // The output length is 12 plus the UTF-8 byte length of the input. For example, "abc"
            // gives 15 characters.
            return new String(seedBytes, StandardCharsets.ISO_8859_1)
                    + new String(xorBytes, StandardCharsets.ISO_8859_1)
                    + new String(encrypted, StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            e.printStackTrace();
            return string;
        }
    }
}
