/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.components.stepclock;

/**
 * A clock that goes one tick a step.
 */
public class StepClock
{
    private long step = 0;

    public void tick()
    {
        step++;
    }

    public long getStep()
    {
        return step;
    }
}
