/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw.behavior;

/**
 * Runs when its transition is taken.
 */
public interface Action
{
    void doAction();
}
