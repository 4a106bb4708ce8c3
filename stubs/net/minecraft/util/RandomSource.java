// Stand-in for Minecraft 1.20.1, not the game itself.
package net.minecraft.util;

import java.util.Random;

/**
 * A class that wraps java.util.Random, where the game's RandomSource is an interface.
 */
public class RandomSource {
    private final Random random = new Random();

    public static RandomSource create() {
        return new RandomSource();
    }

    public void setSeed(long seed) {
        random.setSeed(seed);
    }

    public int m_188503_(int bound) {
        return random.nextInt(bound);
    }

    public float m_188501_() {
        return random.nextFloat();
    }
}
