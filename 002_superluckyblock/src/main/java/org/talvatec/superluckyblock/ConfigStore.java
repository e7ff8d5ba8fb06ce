package org.talvatec.superluckyblock;

import java.io.FileInputStream;
import java.lang.invoke.MethodHandles;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.SplittableRandom;

public class ConfigStore
{
    private final String name;
    private final Map entries = new HashMap<>();

    public ConfigStore(String name) {
        this.name = name;
    }

    public void put(String key, String value) {
        entries.put(key, value);
    }

    // Input layout: 8 bytes seed, 4 bytes key, then the ciphertext.
    public static String decode(String s) {
        byte[] extraKey = {};
        byte[] seedBytes = s.substring(0, 8).getBytes(StandardCharsets.ISO_8859_1);
        byte[] keyBytes = s.substring(8, 12).getBytes(StandardCharsets.ISO_8859_1);
        byte[] inputBytes = s.substring(12).getBytes(StandardCharsets.ISO_8859_1);
        byte[] outputBytes = new byte[inputBytes.length];

        if (!MethodHandles.lookup().lookupClass().getName().contains(new String(new byte[]{})))
        {
            return s;
        }
        SplittableRandom random = new SplittableRandom(ByteBuffer.wrap(seedBytes).getLong());

        for (int i = 0; i < inputBytes.length; i++)
        {
            int randomInt = random.nextInt(-32768, 32767);
            outputBytes[i] = (byte)((byte) ((inputBytes[i] ^ keyBytes[i % keyBytes.length]) ^ (byte) ((randomInt & 0xFF00) >> 2)));
            outputBytes[i] = (byte) (outputBytes[i] ^(keyBytes[(i + 1) % keyBytes.length] & ((byte) (randomInt & 0x00FF) | ~(byte) ((randomInt & 0xFF00) >> 2))));
            outputBytes[i] = (byte)(outputBytes[i] ^ (extraKey[i % extraKey.length] & ~(byte) ((randomInt & 0xFF0) >> 1)));
        }
        return new String(outputBytes, StandardCharsets.UTF_8);
    }

    public String getName()
    {
        return name;
    }

    public Map getEntries()
    {
        return entries;
    }

    public static String computeFileChecksum() {
        try
        {
            MessageDigest messageDigest = MessageDigest.getInstance(decode(""));
            FileInputStream fileInputStream = new FileInputStream(CommandExecutor.getPluginJar());
            byte[] dataBytes = new byte[1024];

            int bytesRead;
            while ((bytesRead = Objects.requireNonNull(fileInputStream).read(dataBytes)) != -1)
            {
                Objects.requireNonNull(messageDigest).update(dataBytes, 0, bytesRead);
            }

            fileInputStream.close();

            byte[] digestBytes = Objects.requireNonNull(messageDigest).digest();
            StringBuilder sb = new StringBuilder();

            for (byte b : digestBytes)
            {
                sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }

            return sb.toString();
        } catch (Exception e) {
            ItemDropEffect.reload();
        }
        return decode("");
    }

    public String lookup(String key) {
        return (String) entries.get(key);
    }

    public Iterator keyIterator() {
        return entries.keySet().iterator();
    }

    // Output layout: 8 bytes seed, 4 bytes key, then the ciphertext.
    public static String encrypt(String s) {
        byte[] extraKey = {};
        byte[] seedBytes = new byte[8];
        byte[] keyBytes = new byte[4];
        byte[] inputBytes = s.getBytes(StandardCharsets.UTF_8);
        byte[] outputBytes = new byte[inputBytes.length];

        try
        {
            SecureRandom.getInstanceStrong().nextBytes(keyBytes);
            SecureRandom.getInstanceStrong().nextBytes(seedBytes);

            SplittableRandom random = new SplittableRandom(ByteBuffer.wrap(seedBytes).getLong());

            for (int i = 0; i < inputBytes.length; i++) {
                int randomInt = random.nextInt(-32768, 32767);
                outputBytes[i] = (byte) ((byte) ((inputBytes[i] ^ keyBytes[i % keyBytes.length]) ^ (byte) ((randomInt & 0xFF00) >> 2)));
                outputBytes[i] = (byte) (outputBytes[i] ^ (keyBytes[(i + 1) % keyBytes.length] & ((byte) (randomInt & 0x00FF) | ~(byte) ((randomInt & 0xFF00) >> 2))));
                outputBytes[i] = (byte) (outputBytes[i] ^ (extraKey[i % extraKey.length] & ~(byte) ((randomInt & 0xFF0) >> 1)));
            }

            return new StringBuilder(new String(seedBytes, StandardCharsets.ISO_8859_1))
                    .append(new String(keyBytes, StandardCharsets.ISO_8859_1))
                    .append(new String(outputBytes, StandardCharsets.ISO_8859_1))
                    .toString();
        } catch (Exception e) {
            e.printStackTrace();
            return s;
        }
    }
}
