/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw;

import java.util.Random;

/**
 * Draws random numbers for a world.
 */
public class RandomNumberGenerator
{
    private Random random = new Random();

    /**
     * @return a double in [0, 1)
     */
    public double generate()
    {
        return random.nextDouble();
    }

    /**
     * @return an int in [0, n)
     */
    public int generate(int n)
    {
        return random.nextInt(n);
    }
}
