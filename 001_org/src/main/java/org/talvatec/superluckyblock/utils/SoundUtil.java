package org.talvatec.superluckyblock.utils;

import java.util.Optional;

import org.bukkit.Sound;
import org.talvatec.superluckyblock.lib.xmaterial.XMaterial;
import org.talvatec.superluckyblock.lib.xmaterial.XSound;

/**
 * Utility for retrieving sound information
 */
public class SoundUtil {

    private SoundUtil() {}
    /**
     * Computed once at class load and reused on every call.
     */
    private static final boolean SUPPORTS_113 = XMaterial.supports(13);

    /**
     * Checks if an sound name is a valid minecraft sound
     */
    public static boolean isSoundValid(String sound) {
        // Upper-cased as in getSound, so a lower-case name passes here too.
        if (SUPPORTS_113) {
            try {
                Sound.valueOf(sound.toUpperCase());
            } catch (IllegalArgumentException ex) {
                return false;
            }
            return true;
        }
        Optional<XSound> soundOptional = XSound.matchXSound(sound);
        return soundOptional.isPresent();
    }

    /**
     * Gets the sound from the sound name argument
     */
    public static Sound getSound(String sound) {
        String finalSound = sound.toUpperCase();
        if (SUPPORTS_113) {
            // On 1.13+ an unknown name throws IllegalArgumentException. Only legacy servers reach
            // the fallback below.
            return Sound.valueOf(finalSound);
        }
        Optional<XSound> soundOptional = XSound.matchXSound(finalSound);
        if (soundOptional.isPresent()) {
            XSound xSound = soundOptional.get();
            return xSound.parseSound();
        }
        // Looked up by name, so this throws if the server has no constant by that name.
        return Sound.valueOf("BLOCK_NOTE_PLING");
    }
}
