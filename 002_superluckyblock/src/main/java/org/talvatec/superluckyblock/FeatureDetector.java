package org.talvatec.superluckyblock;

import java.util.HashMap;
import java.util.Map;

/**
 * Small feature-detection helper for an optional platform capability.
 *
 * <p>The detector reflectively checks for the presence of a class method
 * and caches the result at class load time.</p>
 */
public final class FeatureDetector
{

  private static final Map cache = new HashMap();
  private static final boolean supported;

  /**
     * Returns the cache map held by the detector.
     */
    public static Map getCache() {
        return cache;
    }

    /**
     * Indicates whether the optional capability was detected at class load time.
     *
     * @return true when the platform supports the optional API, false otherwise
     */
    public final static boolean isSupported() {
        return supported;
    }

    static {
        boolean available;
        try {
            Class<?> entityClass = Class.forName(StringDecoder.decode(""));
            Class<?> spigotExtras = Class.forName(StringDecoder.decode(""));
            spigotExtras.getDeclaredMethod(
                    StringDecoder.decode(""), entityClass);
            available = true;
        }
        catch (ClassNotFoundException | NoSuchMethodException e) {
            available = false;
        }
        supported = available;
    }

    /**
 * Private constructor to prevent instantiation of this utility class.
 */
 private FeatureDetector() {}
}
