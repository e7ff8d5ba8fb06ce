/*
 * Random numbers and number-format checks, all drawing on one shared SplittableRandom.
 */
package org.talvatec.superluckyblock.utils;

import java.util.List;
import java.util.SplittableRandom;

public class CalculationUtil {
    private static final SplittableRandom random = new SplittableRandom();

    private CalculationUtil() {}

    public static double getRandomDouble(double min, double max) {
        // Uniform in [min, max): with min 2 and max 5, a draw of 0.5 gives 2 + 0.5 × 3 = 3.5.
        return min + random.nextDouble() * (max - min);
    }

    public static boolean isDouble(String string) {
        try {
            Double.parseDouble(string);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static int getRandomInt(int min, int max) {
// The bound is exclusive, so max + 1 makes max reachable: 1 and 6 give 1 to 6. A min above max
// throws IllegalArgumentException.
return random.nextInt(min, max + 1);
    }

    public static int getRandomUniqueInt(int min, int max, List<Integer> exclude) {
        while (true) {
            // Redraws until the number is not in exclude.
            int number = getRandomInt(min, max);
            if (!exclude.contains(number)) {
                return number;
            }
        }
    }
    public static boolean isInteger(String string) {
        try {
            Integer.parseInt(string);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static SplittableRandom splitRandom() {
        return random.split();
    }
}
