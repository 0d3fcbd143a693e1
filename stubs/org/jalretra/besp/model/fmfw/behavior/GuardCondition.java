/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw.behavior;

/**
 * A transition with a guard is taken only when the guard matches the event.
 */
public interface GuardCondition
{
    boolean isMatched(Event event);
}
