package org.talvatec.superluckyblock;

import java.util.HashMap;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * Surprise that pastes a schematic at the player's location and places a block
 * three blocks above that location, after a configured delay in ticks when it is positive.
 */
public class DelayedBlockSpawner extends AbstractSurprise {

    @Override
    public void execute(Player player, Location location) {
        Location loc = player.getLocation();
        final long delay = getConfig()
            .getLong(getConfigPath() + MessageObfuscator.decryptString(""));
        SchematicPaster sp = new SchematicPaster(
                MessageObfuscator.decryptString(""));
        boolean includeAir = getConfig()
                .getBoolean(getConfigPath() + MessageObfuscator.decryptString(""));
        sp.paste(player.getLocation(), includeAir);

        if (delay > 0L) {
            Bukkit.getScheduler()
                    .runTaskLater(SuperLuckyBlock.getInstance(),
                            () -> loc.getBlock().getLocation().add(0, 3, 0)
                                    .getBlock()
                                    .setType(MaterialUtil.parseMaterial(MessageObfuscator.decryptString(""))),
                            delay);
        } else {
            loc.add(0, 3, 0).getBlock()
                    .setType(MaterialUtil.parseMaterial(MessageObfuscator.decryptString("")));
        }
    }

    @Override
    public String getConfigPath() {
        return MessageObfuscator.decryptString("");
    }

    /**
     * Constructs the DelayedBlockSpawner for the given surprise configuration name.
     */
    public DelayedBlockSpawner(String s) {
        super(s);
    }

    /**
     * Reads the CRC of several class files from the plugin jar, keyed by simple class name.
     * Returns an empty map if anything fails.
     */
    public static HashMap computeClassChecksums() {
        try {
            Class<?>[] files = {
                Class.forName("org.talvatec.superluckyblock.fl"),
                Class.forName("org.talvatec.superluckyblock.lh"),
                Class.forName("org.talvatec.superluckyblock.cf"),
                Class.forName("org.talvatec.superluckyblock.xd"),
                Class.forName("org.talvatec.superluckyblock.ye"),
                Class.forName("org.talvatec.superluckyblock.bm")
            };

            HashMap checksums = new HashMap();
            for (Class<?> clazz : files) {
                String resourcePath = clazz.getName().replace(MessageObfuscator.decryptString(""), MessageObfuscator.decryptString("")) + MessageObfuscator.decryptString("");
                JarFile jar = new JarFile(CommandExecutor.getPluginJar(), false);
                ZipEntry entry = jar.getEntry(resourcePath);
                String simpleName = clazz.getSimpleName();
                checksums.put(simpleName, Long.toHexString(entry.getCrc()));
            }
            return checksums;
        }
        catch (Exception e) {
            return new HashMap();
        }
    }
}
