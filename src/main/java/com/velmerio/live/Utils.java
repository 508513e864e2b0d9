/*
 * Picks random numbers from one shared Random; max below min makes nextInt throw.
 */
package com.velmerio.live;

import java.util.Random;

public class Utils {
    private static final Random random = new Random();

    /**
     * A random whole number from min to max, both included.
     */
    public static int getNum(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }
}
