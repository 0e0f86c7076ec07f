// Stand-in for the game engine's API: the real engine is a host program not available here.
package quametix.util;

import java.util.Random;

public class Util {
    private static final Random random = new Random();

    /** A random whole number from 0 to n-1. */
    public static int rnd(int n) {
        return random.nextInt(n);
    }
}
