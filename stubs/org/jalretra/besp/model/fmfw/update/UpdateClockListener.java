/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw.update;

/**
 * Is told after every step.
 */
public interface UpdateClockListener
{
    void clockGained(UpdateClockEvent e);
}
