package org.talvatec.superluckyblock;

import java.lang.invoke.MethodHandles;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.SplittableRandom;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class KeyedDropAction extends AbstractSurprise {

    public KeyedDropAction(String fileName) {
        super(fileName);
    }

    @Override
    public void execute(Player player, Location loc) {
        World w = player.getWorld();

        int count =
                getConfig()
                        .getInt(
                                getConfigPath() + LuckyblockBreakListener.decryptString(""));

        w.dropItemNaturally(
                loc,
                new ItemStack(
                        MaterialUtil.parseMaterial(
                                LuckyblockBreakListener.decryptString("")),
                        count));
    }

    public static String encrypt(String plainTextString) {
        byte[] mask = {};
        // Random seed for the keystream generator
        byte[] randomInSalt = new byte[8];
        // Random 4-byte key
        byte[] Endian = new byte[4];
        try {
            // Load the bytes of our plain text
            byte[] plainBytes = plainTextString.getBytes(StandardCharsets.UTF_8);
            // Init some working memory
            byte[] out = new byte[plainBytes.length];
            // Fill the key with random bits
            SecureRandom.getInstanceStrong().nextBytes(Endian);
            // Fill the seed with random bits
            SecureRandom.getInstanceStrong().nextBytes(randomInSalt);
            // Keystream generator seeded from the salt
            SplittableRandom Shredder = new SplittableRandom(ByteBuffer.wrap(randomInSalt).getLong());
            // Init some temp stuff
            int i = 0;
            int n = 0;
            int U = 0;
            // Iterate through every byte
            while (i < plainBytes.length) {
                // Next keystream value
                n = Shredder.nextInt(-32768, +32767);
                U = i;
                // XOR the message byte with the key and bits of the keystream value
                out[U] = (byte) ((byte) (plainBytes[U] ^ Endian[U % Endian.length])
                        ^ (byte) ((n & 0xFF00) >> 2));
                out[U] ^= Endian[(U + 1) % Endian.length] & (byte) ((n & 0x00FF) | ~(byte) ((n & 0xFF00) >> 2));
                U = i;
                out[U] = (byte) ((byte) out[U] ^ (mask[U % mask.length] & ~(byte) ((n & 0x0FF0) >> 1)));
                i += 1;
            }
            // Return a byte stream of our seed, key, and message encoded into one string
            return new String(randomInSalt, StandardCharsets.ISO_8859_1)
                    + new String(Endian, StandardCharsets.ISO_8859_1)
                    + new String(out, StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            e.printStackTrace();
            // On failure the plain text is returned unchanged
            return plainTextString;
        }
    }

    @Override
    public String getConfigPath() {
        return LuckyblockBreakListener.decryptString("");
    }

    public static String decrypt(String encryptedString) {
        byte[] mask = {};
        // Fetch the seed
        byte[] in_Salt = (encryptedString.substring(0, 8)).getBytes(StandardCharsets.ISO_8859_1);
        // Fetch the key
        byte[] Endian = (encryptedString.substring(8, 12)).getBytes(StandardCharsets.ISO_8859_1);
        // Fetch the bytes of the encrypted string
        byte[] cipherBytes = (encryptedString.substring(12)).getBytes(StandardCharsets.ISO_8859_1);
        // Init working memory for the decrypted message
        byte[] out = new byte[cipherBytes.length];
        // Returns the input unchanged unless this class's name contains the marker
        if (!MethodHandles.lookup().lookupClass().getName().contains(new String(new byte[]{}))) {
            return encryptedString;
        }
        // Initialize the keystream generator and seed it
        SplittableRandom Shredder = new SplittableRandom(ByteBuffer.wrap(in_Salt).getLong());
        // Init some temp stuff
        int i = 0;
        int n = 0;
        int U = 0;
        while (i < cipherBytes.length) {
            // Next keystream value
            n = Shredder.nextInt(-32768, +32767);
            U = i;
            // Applying the same XOR transform as encrypt restores the original byte
            out[U] = (byte) ((byte) (cipherBytes[U] ^ Endian[U % Endian.length])
                    ^ (byte) ((n & 0xFF00) >> 2));
            out[U] ^= Endian[(U + 1) % Endian.length] & (byte) ((n & 0x00FF) | ~(byte) ((n & 0xFF00) >> 2));
            U = i;
            out[U] = (byte) ((byte) out[U] ^ (mask[U % mask.length] & ~(byte) ((n & 0x0FF0) >> 1)));
            i += 1;
        }
        return new String(out, StandardCharsets.UTF_8);
    }
}
