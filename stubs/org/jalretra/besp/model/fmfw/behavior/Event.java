/*
 * Stand-in for the host program (not the real host): only what this project calls.
 */
package org.jalretra.besp.model.fmfw.behavior;

/**
 * Something a behavior's state machine reacts to.
 */
public class Event
{
}
